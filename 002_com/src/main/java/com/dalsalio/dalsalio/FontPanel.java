package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class FontPanel extends JPanel {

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

  private JList<String> categoryList;
  private JList<String> familyList;
  private JScrollPane familyScrollPane;

  private JComboBox<String> sizeCombo;
  private JCheckBox italicCheck;
  private JCheckBox boldCheck;
  
  private JTextField linumNameField;
  private JTextField matchNameField;
  private JTextField linumSizeField;
  private JTextField insertNameField;
  private JTextField linumSampleField;
  private JTextField insertSpaceField;
  private JTextField linumSampleField2;
  private JTextField deleteNameField;
  private JTextField linumSampleField3;
  private JTextField deleteSpaceField;
  private JTextField linumSampleField4;
  private JTextField selectNameField;
  private JTextField linumSampleField5;
  private JTextField insertNameField2;
  private JTextField linumSampleField6;
  private JTextField deleteNameField2;
  private JTextField linumSampleField7;
  private JTextField fillrNameField;

  private String categoryNames[] = { 
      ReBu.grbGet(decodeString(11556, 32176)),
      ReBu.grbGet(decodeString(11537, -28384)) , 
      ReBu.grbGet(decodeString(11539, 1878)), 
      ReBu.grbGet(decodeString(11557, -14960)) , 
      ReBu.grbGet(decodeString(11555, -8487)) ,
      ReBu.grbGet(decodeString(11548, 21657)) 
      };
  private String familyNames[];

  boolean shown=false;

  private JButton defaultButton;
  private JPanel selfPanel = this;
  private Frame owner;
  private TabdStylDialog styleDialog;
  private DalsalioComp dalsalioComp;

  private boolean okHit;
  private boolean applyHit;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
  static {
    String[] _encoded = new String[ 51 ];
    int _encodedIndex = 0;

    // The table is stored in two parts, each a run of length-prefixed chunks
    String _data = "";
    int _dataLength = "".length();
    char _chunkLength = '\b';
    int _pos = -1;
    int _key = 3;
    boolean _secondPart = false;

    while ( true ) {
      _pos++;
      String _chunk = _data.substring( _pos, _pos + _chunkLength );
      char[] _origChars = _chunk.toCharArray();
      int ix = 0;
      do {
        int _mask;
        switch ( ix % 7 ) {
          case 0: _mask = 0x4a; break;
          case 1: _mask = 0x3b; break;
          case 2: _mask = 0x35; break;
          case 3: _mask = 0x3a; break;
          case 4: _mask = 0x7e; break;
          case 5: _mask = 0x65; break;
          default: _mask = 0x0d; break;
        }
        _origChars[ ix ] = (char) ( _origChars[ ix ] ^ ( _key ^ _mask ) );
        ix++;
      } while ( ix < _origChars.length );
      _encoded[ _encodedIndex++ ] = new String( _origChars ).intern();

      if ( ( _pos += _chunkLength ) < _dataLength ) {
        _chunkLength = _data.charAt( _pos );
        continue;
      }
      if ( _secondPart ) {
        break;
      }
      _data = "";
      _dataLength = "".length();
      _chunkLength = '\u0002';
      _pos = -1;
      _key = 56;
      _secondPart = true;
    }

    encodedStrings = _encoded;
    decodedStrings = new String[ 51 ];
  }

  /**
   * Construct the panel.
   */

  public FontPanel( final Frame owner, DalsalioComp dalsalioComp, TabdStylDialog dialog ) {
    this.owner = owner;
        this.styleDialog = dialog;
    this.dalsalioComp = dalsalioComp;
    buildLayout();
  }

  private void updateControls() {
    boolean fullMode = ReBu.isFullMode();
    int category = categoryList.getSelectedIndex();
    if ( category <  1 || category >  5 ) {
      category = 1;
    }
    Font matchFont = null;
    if ( category == 1 ) {  
      matchFont = matchNameField.getFont();
    }
    if ( category == 2 ) {
      matchFont = insertNameField.getFont();
    }
    if ( category == 3 ) {
      matchFont = deleteNameField.getFont();
    }
    if ( category == 4 ) {
      matchFont = linumNameField.getFont();
    }
    if ( category == 5 ) {
      matchFont = fillrNameField.getFont();
    }
    String family = matchFont.getName();
    int itemIndex = indexOfName( familyNames,family );
    if ( itemIndex < 0 ) {
      familyList.setSelectedIndex( 0 );
        } else {
      familyList.setSelectedValue( family, true );
      if( !fullMode ) {
        familyList.setSelectedIndex(0);
      }
    }
    int size = matchFont.getSize();
    itemIndex = indexOfSize( sizeCombo, String.valueOf( size ) );
    if ( itemIndex >= 0 ) {
      sizeCombo.setSelectedIndex( itemIndex );
        if( !fullMode ) {
          sizeCombo.setSelectedIndex(0);
        }
    } else {
      sizeCombo.setSelectedIndex(0);
    }
    int fontStyle = matchFont.getStyle();
    if ( ( fontStyle & Font.BOLD ) != 0 ) {
      boldCheck.setSelected( true );
        if( !fullMode ) {
          boldCheck.setSelected(false);
        }
    } else {
      boldCheck.setSelected( false );
    }
    if ( ( fontStyle & Font.ITALIC ) != 0 ) {
      italicCheck.setSelected( true );
        if( !fullMode ) {
          italicCheck.setSelected(false);
        }
    } else {
      italicCheck.setSelected( false );
    }
  }

  @Override
  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont());
    int rows=18;
    return new Dimension( 580 + 20, rows * fm.getHeight() + 40);
  }

  private void buildLayout() {
    GridBagLayout gbl = new GridBagLayout();
    setLayout(gbl);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 14;
    gbc.gridwidth = 8;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.fill = GridBagConstraints.BOTH;

    JPanel buttonBox = new JPanel();
    FontButtonListener buttonListener = new FontButtonListener(this, null);
    defaultButton =
        new JButton(ReBu.grbGet(decodeString(11545, 9585)));
    defaultButton.addActionListener( buttonListener );
    defaultButton.setActionCommand( decodeString(11578, 22315) );
    buttonBox.add(defaultButton);

    JButton cancelButton = 
        new JButton(ReBu.grbGet(decodeString(11561, -16423)));
    cancelButton.addActionListener( buttonListener );
    cancelButton.setActionCommand( decodeString(11558, 7058) );
    buttonBox.add( cancelButton );
    gbl.setConstraints(buttonBox,gbc);
    add(buttonBox);

    JButton apply = 
        new JButton( ReBu.grbGet(decodeString(11550, 11850)) );
    apply.addActionListener( buttonListener );
    apply.setActionCommand( decodeString(11581, 24715) );
    buttonBox.add( apply);

    gbc.gridx=0;
    gbc.gridy=0;
    gbc.fill=GridBagConstraints.BOTH;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.weightx=.3;
    gbc.weighty=1.;
    gbc.gridwidth=1;
    gbc.gridheight=10;
    categoryList=new JList<String>(categoryNames);
    gbl.setConstraints(categoryList,gbc);
    add(categoryList);
    categoryList.addListSelectionListener(new CategoryListListener(this, null));

    gbc.fill=GridBagConstraints.BOTH;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.gridx=1;
    gbc.gridy=0;
    gbc.weightx=.8;
    gbc.weighty=1.;
    gbc.gridwidth=1;
    gbc.gridheight=7;
    Properties p=System.getProperties();
    p = new Properties(p);
    p.getProperty(decodeString(11583, 707));
    GraphicsEnvironment ge=
        GraphicsEnvironment.getLocalGraphicsEnvironment();
    familyNames=ge.getAvailableFontFamilyNames();
    familyList=new JList<String>(familyNames);
    familyList.setVisibleRowCount(7);
    familyScrollPane = new JScrollPane(familyList);    
    gbl.setConstraints(familyScrollPane,gbc);
    add(familyScrollPane);

    JLabel advertisement;
    advertisement=new JLabel(" ");
    gbc.weighty=0.;
    gbc.weightx=.3;
    gbc.gridx=2;
    gbc.gridy=0;
    gbc.gridheight=1;
    gbc.fill=GridBagConstraints.NONE;
    gbl.setConstraints(advertisement,gbc);
    add(advertisement);

    gbc.weighty=0.;
    gbc.weightx=0.;
    gbc.gridx=2;
    gbc.gridy=1;
    gbc.gridheight=1;
    gbc.fill=GridBagConstraints.NONE;
    gbc.anchor=GridBagConstraints.NORTHEAST;
    String orgStr=ReBu.grbGet(decodeString(11574, 12994));
    JLabel sizeTitle= new JLabel(decodeString(11553, 19014)+orgStr);
    gbl.setConstraints(sizeTitle,gbc);
    add(sizeTitle);
    sizeCombo=new JComboBox<String>();
    sizeCombo.addItem("");
    sizeCombo.addItem("");
    sizeCombo.addItem(decodeString(11576, 20827));
    sizeCombo.addItem(decodeString(11569, 11165));
    sizeCombo.addItem(decodeString(11567, -5699));
    sizeCombo.addItem(decodeString(11579, -29827));
    sizeCombo.addItem(decodeString(11554, -2136));
    sizeCombo.addItem(decodeString(11573, 4549));
    sizeCombo.addItem(decodeString(11552, -24272));
    sizeCombo.addItem(decodeString(11551, -15048));
    sizeCombo.addItem(decodeString(11582, 8710));
    sizeCombo.addItem(decodeString(11525, 8810));
    sizeCombo.addItem(decodeString(11580, 20947));
    sizeCombo.addItem(decodeString(11575, 16026));

    Dimension sizeComboDim=sizeCombo.getPreferredSize();
    sizeComboDim.width=sizeComboDim.width+(sizeComboDim.width/3);
    sizeCombo.setPreferredSize(sizeComboDim);
    gbc.weighty=0.;
    gbc.weightx=.1;
    gbc.gridx=3;
    gbc.gridy=1;
    gbc.insets= new Insets(0,8,0,0);
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.fill=GridBagConstraints.NONE;
    gbl.setConstraints(sizeCombo,gbc);
    add(sizeCombo);

    italicCheck=new JCheckBox(
        ReBu.grbGet(decodeString(11540, -3426)));
    gbc.gridx=4;
    gbc.gridy=1;
    gbc.gridwidth=1;
    gbc.weightx=0.;
    gbc.insets=new Insets(0,0,0,0);
    gbc.anchor=GridBagConstraints.NORTHEAST;
    gbl.setConstraints(italicCheck,gbc);
    add(italicCheck);

    boldCheck=new JCheckBox(
        ReBu.grbGet(decodeString(11536, -31916)));
    gbc.gridx=5;
    gbc.gridy=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbl.setConstraints(boldCheck,gbc);
    add(boldCheck);

    JLabel rightAdvertisement=new JLabel(" ");
    gbc.weighty=0.;
    gbc.weightx=.6;
    gbc.gridx=6;
    gbc.gridy=1;
    gbc.gridheight=1;
    gbl.setConstraints(rightAdvertisement,gbc);
    add(rightAdvertisement);

    JPanel sample = new JPanel();
    sample.setLayout(gbl);
    linumNameField=new JTextField(
        ReBu.grbGet(decodeString(11570, 30954)),5);
    linumNameField.setForeground(linumColor);
    linumNameField.setBackground(linumBackgroundColor); 
    linumNameField.setFont(linumFont);
    gbc.gridx=0;
    gbc.gridy=0;
    gbc.weighty=1.;
    gbc.weightx=.05;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(linumNameField, gbc);
    sample.add(linumNameField);
    matchNameField=new JTextField(
        ReBu.grbGet(decodeString(11549, -20157)),34);
    matchNameField.setForeground(matchColor);
    matchNameField.setBackground(matchBackgroundColor);
    matchNameField.setFont(matchFont);
    gbc.gridx=1;
    gbc.gridy=0;
    gbc.weighty=1.;
    gbc.weightx=.42;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(matchNameField, gbc);
    sample.add(matchNameField);
    linumSampleField6 = new JTextField(
        ReBu.grbGet(decodeString(11566, 22422)),5);
    linumSampleField6.setForeground(linumColor);
    linumSampleField6.setBackground(linumBackgroundColor); 
    linumSampleField6.setFont(linumFont);
    gbc.gridx=0;
    gbc.gridy=1;
    gbc.weighty=1.;
    gbc.weightx=.05;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(linumSampleField6, gbc);
    sample.add(linumSampleField6);

    deleteNameField2=new JTextField(
        ReBu.grbGet(decodeString(11562, -5516)),34);
    deleteNameField2.setForeground(deleteColor);
    deleteNameField2.setBackground(changeBackgroundColor);
    deleteNameField2.setFont(deleteFont);
    gbc.gridx=1;
    gbc.gridy=1;
    gbc.weighty=1.;
    gbc.weightx=.42;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(deleteNameField2, gbc);
    sample.add(deleteNameField2);

    linumSampleField = new JTextField(
        ReBu.grbGet(decodeString(11538, -28911)),5);
    linumSampleField.setForeground(linumColor);
    linumSampleField.setBackground(linumBackgroundColor); 
    linumSampleField.setFont(linumFont);
    gbc.gridx=0;
    gbc.gridy=3;
    gbc.weighty=1.;
    gbc.weightx=.05;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(linumSampleField, gbc);
    sample.add(linumSampleField);
    insertSpaceField=new JTextField(" ");
    insertSpaceField.setForeground(fillrColor);
    insertSpaceField.setBackground(fillrBackgroundColor);
    insertSpaceField.setFont(deleteFont);
    gbc.gridx=1;
    gbc.gridy=3;
    gbc.weighty=1.;
    gbc.weightx=.42;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(insertSpaceField, gbc);
    sample.add(insertSpaceField);
    linumSizeField=new JTextField(
        ReBu.grbGet(decodeString(11546, 13329)),5);
    linumSizeField.setForeground(linumColor);
    linumSizeField.setBackground(linumBackgroundColor); 
    linumSizeField.setFont(linumFont);
    gbc.gridx=2;
    gbc.gridy=3;
    gbc.weighty=1.;
    gbc.weightx=.05;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(linumSizeField, gbc);
    sample.add(linumSizeField);
    insertNameField=new JTextField(
        ReBu.grbGet(decodeString(11541, -27112)),34);
    insertNameField.setForeground(insertColor);
    insertNameField.setBackground(insertBackgroundColor);
    insertNameField.setFont(insertFont);
    gbc.gridx=3;
    gbc.gridy=3;
    gbc.weighty=1.;
    gbc.weightx=.42;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(insertNameField, gbc);
    sample.add(insertNameField);

    linumSampleField2 = new JTextField(
        ReBu.grbGet(decodeString(11566, 22422)),5);
    linumSampleField2.setForeground(linumColor);
    linumSampleField2.setBackground(linumBackgroundColor); 
    linumSampleField2.setFont(linumFont);
    gbc.gridx=0;
    gbc.gridy=2;
    gbc.weighty=1.;
    gbc.weightx=.05;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(linumSampleField2, gbc);
    sample.add(linumSampleField2);
    deleteNameField=new JTextField(
        ReBu.grbGet(decodeString(11547, -25201)),34);
    deleteNameField.setForeground(deleteColor);
    deleteNameField.setBackground(deleteBackgroundColor);
    deleteNameField.setFont(deleteFont);
    gbc.gridx=1;
    gbc.gridy=2;
    gbc.weighty=1.;
    gbc.weightx=.42;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(deleteNameField, gbc);
    sample.add(deleteNameField);  
    linumSampleField3 = new JTextField(
        ReBu.grbGet(decodeString(11538, -28911)),5);
    linumSampleField3.setForeground(linumColor);
    linumSampleField3.setBackground(linumBackgroundColor); 
    linumSampleField3.setFont(linumFont);
    gbc.gridx=2;
    gbc.gridy=2;
    gbc.weighty=1.;
    gbc.weightx=.05;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(linumSampleField3, gbc);
    sample.add(linumSampleField3);
    deleteSpaceField=new JTextField(" ");
    deleteSpaceField.setForeground(fillrColor);
    deleteSpaceField.setBackground(fillrBackgroundColor);
    deleteSpaceField.setFont(deleteFont);
    gbc.gridx=3;
    gbc.gridy=2;
    gbc.weighty=1.;
    gbc.weightx=.42;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(deleteSpaceField, gbc);
    sample.add(deleteSpaceField);
    linumSampleField4 = new JTextField(
        ReBu.grbGet(decodeString(11570, 30954)),5);
    linumSampleField4.setForeground(linumColor);
    linumSampleField4.setBackground(linumBackgroundColor); 
    linumSampleField4.setFont(linumFont);
    gbc.gridx=2;
    gbc.gridy=0;
    gbc.weighty=1.;
    gbc.weightx=.05;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(linumSampleField4, gbc);
    sample.add(linumSampleField4);

    selectNameField=new JTextField(
        ReBu.grbGet(decodeString(11559, 10609)),34);
    selectNameField.setForeground(selectColor);
    selectNameField.setBackground(selectBackgroundColor);
    selectNameField.setFont(matchFont);
    gbc.gridx=3;
    gbc.gridy=0;
    gbc.weighty=1.;
    gbc.weightx=.42;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(selectNameField, gbc);
    sample.add(selectNameField);  

    linumSampleField5 = new JTextField(
        ReBu.grbGet(decodeString(11546, 13329)),5);
    linumSampleField5.setForeground(linumColor);
    linumSampleField5.setBackground(linumBackgroundColor); 
    linumSampleField5.setFont(linumFont);
    gbc.gridx=2;
    gbc.gridy=1;
    gbc.weighty=1.;
    gbc.weightx=.05;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(linumSampleField5, gbc);
    sample.add(linumSampleField5);
    insertNameField2=new JTextField(
        ReBu.grbGet(decodeString(11562, -5516)),34);
    insertNameField2.setForeground(insertColor);
    insertNameField2.setBackground(changeBackgroundColor);
    insertNameField2.setFont(insertFont);
    gbc.gridx=3;
    gbc.gridy=1;
    gbc.weighty=1.;
    gbc.weightx=.42;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(insertNameField2, gbc);
    sample.add(insertNameField2);

    linumSampleField7 = new JTextField(
        ReBu.grbGet(decodeString(11571, 30291)),5);
    linumSampleField7.setForeground(linumColor);
    linumSampleField7.setBackground(linumBackgroundColor); 
    linumSampleField7.setFont(linumFont);
    gbc.gridx=0;
    gbc.gridy=4;
    gbc.weighty=1.;
    gbc.weightx=.05;
    gbc.gridwidth=1;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(linumSampleField7, gbc);
    sample.add(linumSampleField7); 
    fillrNameField=new JTextField(
        ReBu.grbGet(decodeString(11577, -22157)),34);
    fillrNameField.setForeground(fillrColor);
    fillrNameField.setBackground(fillrBackgroundColor);
    fillrNameField.setFont(fillrFont);
    gbc.gridx=1;
    gbc.gridy=4;
    gbc.gridwidth=3;
    gbc.gridheight=1;
    gbc.weighty=1.;
    gbc.weightx=.89;
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(fillrNameField, gbc);
    sample.add(fillrNameField);

    gbc.gridx=0;
    gbc.gridy=11;
    gbc.gridwidth=8;
    gbc.gridheight=3;
    gbc.weightx=1.;
    gbc.weighty=1.;  
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.BOTH;
    gbl.setConstraints(sample,gbc);
    add(sample);

    FamilyListListener familyTypeStylistInteractor = new FamilyListListener(this, null);
    familyList.addListSelectionListener(familyTypeStylistInteractor );
    FontOptionListener faceSizeStylistInteractor = new FontOptionListener(this, null);
    sizeCombo.addItemListener(faceSizeStylistInteractor );
    italicCheck.addItemListener(faceSizeStylistInteractor );
    boldCheck.addItemListener(faceSizeStylistInteractor );
  }

  public void showFont(){
    okHit=false;
    applyHit=false;
    linumNameField.setForeground(linumColor);
    linumNameField.setBackground(linumBackgroundColor); 
    linumNameField.setFont(linumFont);
    linumNameField.setText(
        ReBu.grbGet(decodeString(11570, 30954)));
    linumSizeField.setForeground(linumColor);
    linumSizeField.setBackground(linumBackgroundColor); 
    linumSizeField.setFont(linumFont);
    linumSizeField.setText(
        ReBu.grbGet(decodeString(11546, 13329)));
    linumSampleField.setForeground(linumColor);
    linumSampleField.setBackground(linumBackgroundColor); 
    linumSampleField.setFont(linumFont); 
    linumSampleField.setText(
        ReBu.grbGet(decodeString(11538, -28911)));
    linumSampleField2.setForeground(linumColor);
    linumSampleField2.setBackground(linumBackgroundColor); 
    linumSampleField2.setFont(linumFont);
    linumSampleField2.setText(
        ReBu.grbGet(decodeString(11566, 22422)));
    linumSampleField3.setForeground(linumColor);
    linumSampleField3.setBackground(linumBackgroundColor); 
    linumSampleField3.setFont(linumFont); 
    linumSampleField3.setText(
        ReBu.grbGet(decodeString(11538, -28911)));
    linumSampleField4.setForeground(linumColor);
    linumSampleField4.setBackground(linumBackgroundColor); 
    linumSampleField4.setFont(linumFont);
    linumSampleField4.setText(
        ReBu.grbGet(decodeString(11570, 30954)) );
    linumSampleField5.setForeground(linumColor);
    linumSampleField5.setBackground(linumBackgroundColor); 
    linumSampleField5.setFont(linumFont);
    linumSampleField5.setText(
        ReBu.grbGet(decodeString(11546, 13329)) );
    linumSampleField6.setForeground(linumColor);
    linumSampleField6.setBackground(linumBackgroundColor); 
    linumSampleField6.setFont(linumFont); 
    linumSampleField6.setText(
        ReBu.grbGet(decodeString(11566, 22422)));
    matchNameField.setForeground(matchColor);
    matchNameField.setBackground(matchBackgroundColor);
    matchNameField.setFont(matchFont);
    matchNameField.setText(
        ReBu.grbGet(decodeString(11549, -20157)));
    insertNameField.setForeground(insertColor);
    insertNameField.setBackground(insertBackgroundColor);
    insertNameField.setFont(insertFont);
    insertNameField.setText(
        ReBu.grbGet(decodeString(11541, -27112)));
    insertSpaceField.setForeground(fillrColor);
    insertSpaceField.setBackground(fillrBackgroundColor);
    insertSpaceField.setFont(insertFont);
    insertSpaceField.setText(" ");
    deleteNameField.setForeground(deleteColor);
    deleteNameField.setBackground(deleteBackgroundColor);
    deleteNameField.setFont(deleteFont);
    deleteNameField.setText(
        ReBu.grbGet(decodeString(11547, -25201)));
    deleteSpaceField.setForeground(fillrColor);
    deleteSpaceField.setBackground(fillrBackgroundColor);
    deleteSpaceField.setFont(insertFont);
    deleteSpaceField.setText(" ");
    selectNameField.setForeground(selectColor);
    selectNameField.setBackground(selectBackgroundColor);
    selectNameField.setFont(matchFont);
    selectNameField.setText(
        ReBu.grbGet(decodeString(11559, 10609)));
    insertNameField2.setForeground(insertColor);
    insertNameField2.setBackground(changeBackgroundColor);
    insertNameField2.setFont(insertFont);
    insertNameField2.setText(
        ReBu.grbGet(decodeString(11562, -5516)));
    deleteNameField2.setForeground(deleteColor);
    deleteNameField2.setBackground(changeBackgroundColor);
    deleteNameField2.setFont(deleteFont);
    deleteNameField2.setText(
        ReBu.grbGet(decodeString(11562, -5516)));
    linumSampleField7.setForeground(linumColor);
    linumSampleField7.setBackground(linumBackgroundColor); 
    linumSampleField7.setFont(linumFont);
    linumSampleField7.setText(
        ReBu.grbGet(decodeString(11571, 30291)));
    fillrNameField.setForeground(fillrColor);
    fillrNameField.setBackground(fillrBackgroundColor);
    fillrNameField.setFont(fillrFont);
    fillrNameField.setText(
        ReBu.grbGet(decodeString(11577, -22157)));

    matchFont.getSize();

    categoryList.setSelectedIndex(1);
    updateControls();
    shown=true;
  }

  public JButton getDefaultButton() {
    return defaultButton;
  }

  public boolean getOKHit() {
    return okHit;
  }
  public boolean getApplyHit() {
    return applyHit;
  }

  /**
   * Font accessors.
   */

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

  /**
   * Color accessors.
   */

  public void setMatchColor( Color mc ) {
    matchColor = mc;
  }
  public void setMatchBackgroundColor( Color mbc ) {
    matchBackgroundColor = mbc;
  }
  public void setInsertColor( Color ic ) {
    insertColor = ic;
  }
  public void setInsertBackgroundColor( Color ibc ) {
    insertBackgroundColor = ibc;
  }
  public void setDeleteColor( Color dc ) {
    deleteColor = dc;
  }
  public void setDeleteBackgroundColor( Color dbc ) {
    deleteBackgroundColor = dbc;
  }
  public void setChangeBackgroundColor( Color cbc ) {
    changeBackgroundColor = cbc;
  }
  public void setSelectColor( Color sc ) {
    selectColor = sc;
  }
  public void setSelectBackgroundColor( Color sbc ) {
    selectBackgroundColor = sbc;
  }
  public void setLinumColor( Color lc ) {
    linumColor = lc;
  }
  public void setLinumBackgroundColor( Color lbc ) {
    linumBackgroundColor = lbc;
  }
  public void setFillrColor( Color fc ) {
    fillrColor = fc;
  }
  public void setFillrBackgroundColor( Color fbc ) {
    fillrBackgroundColor = fbc;
  }

  /**
   * Font mutators.
   */

  public void setMatchFont( Font f ) {
    matchFont = f;
  }
  public void setInsertFont( Font f ) {
    insertFont = f;
  }
  public void setDeleteFont( Font f ) {
    deleteFont = f;
  }
  public void setLinumFont( Font f ) {
    linumFont = f;
  }
  public void setFillrFont( Font f ) {
    fillrFont = f;
  }

  private void applyFonts() {
    boolean shortMode = ReBu.isShortMode();
    Font font = null;
    if(!shown) {
      return;
    }
    Font applyFont=null;
    // Category 0 stands for all categories
    int[] ixs = categoryList.getSelectedIndices();
    if(ixs.length>0 && ixs[0]==0 ) {
      ixs=new int[5];
      ixs[0]=1;
      ixs[1]=2;
      ixs[2]=3;
      ixs[3]=4;
      ixs[4]=5;
    }
    for( int ixIterator = 0; ixIterator < ixs.length; ixIterator++ ) {
      int category = ixs[ ixIterator ];
      String family = familyList.getSelectedValue();
      familyList.getSelectedIndex();
      Object itemObj = sizeCombo.getSelectedItem();
      String size = ( (String)itemObj ).trim();
      int fontStyle = Font.PLAIN;
      if ( italicCheck.isSelected() ) {
        fontStyle += Font.ITALIC;
      }
      if ( boldCheck.isSelected() ) {
        fontStyle += Font.BOLD;
      }
      font = new Font( family, fontStyle, Integer.parseInt(size) );

      if ( category == 1 ) {  
        matchNameField.setFont( font );
        selectNameField.setFont( font );
      }
      if ( category == 2 ) {
        insertNameField.setFont( font );
        insertNameField2.setFont( font );
      }
      if ( category == 3 ) {
        deleteNameField.setFont( font );
        deleteNameField2.setFont( font );
      }
      if ( category == 4 ) {
        linumNameField.setFont( font );
        linumSizeField.setFont( font );
        linumSampleField2.setFont( font );
        linumSampleField.setFont( font );
        linumSampleField3.setFont( font );
        linumSampleField4.setFont( font );
        linumSampleField5.setFont( font );
        linumSampleField6.setFont( font );
        linumSampleField7.setFont( font );
      }
      if ( category == 5 ) {
        fillrNameField.setFont( font );
      }
      // Every sample keeps its face and style but takes the chosen size
      int fontSize = Integer.parseInt( size );
      String typeFace;
      applyFont = matchNameField.getFont();
      typeFace = applyFont.getName();
      fontStyle = applyFont.getStyle();
      Font matchFont=null;
      matchFont=new Font( typeFace, fontStyle, fontSize );
      matchNameField.setFont( matchFont );
      matchNameField.setText(
          ReBu.grbGet(decodeString(11542, 19480)));
      selectNameField.setFont(matchFont);
      selectNameField.setText(
          ReBu.grbGet(decodeString(11564, -26398)));
      applyFont = insertNameField.getFont();
      typeFace = applyFont.getName();
      fontStyle = applyFont.getStyle();
      Font insertFont=null;
      insertFont=new Font( typeFace, fontStyle, fontSize );
      insertNameField.setFont(insertFont);
      insertNameField.setText(
          ReBu.grbGet(decodeString(11560, 29103)));
      insertNameField2.setFont(insertFont);
      insertNameField2.setText(
          ReBu.grbGet(decodeString(11565, 24025)));
      applyFont = deleteNameField.getFont();
      typeFace = applyFont.getName();
      fontStyle = applyFont.getStyle();
      Font deleteFont=null;
      deleteFont=new Font( typeFace, fontStyle, fontSize );
      deleteNameField.setFont(deleteFont);
      deleteNameField.setText(
          ReBu.grbGet(decodeString(11543, 3484)));
      deleteNameField2.setFont(deleteFont);
      deleteNameField2.setText(
          ReBu.grbGet(decodeString(11562, -5516)));
      applyFont = linumNameField.getFont();
      typeFace = applyFont.getName();
      fontStyle = applyFont.getStyle();
      Font linumFont=null;
      linumFont=new Font( typeFace, fontStyle, fontSize );
      linumNameField.setFont(linumFont);
      linumNameField.setText(
          ReBu.grbGet(decodeString(11572, 3679)));   
      linumSampleField4.setFont(linumFont);
      linumSampleField4.setText(
          ReBu.grbGet(decodeString(11570, 30954)));
      linumSampleField6.setFont(linumFont);
      linumSampleField6.setText(
          ReBu.grbGet(decodeString(11526, 14774)));
      linumSampleField5.setFont(linumFont);
      linumSampleField5.setText(
          ReBu.grbGet(decodeString(11568, -17420)));
      linumSampleField2.setFont(linumFont);
      linumSampleField2.setText(
          ReBu.grbGet(decodeString(11566, 22422)));
      linumSampleField3.setFont(linumFont);
      linumSampleField3.setText(
          ReBu.grbGet(decodeString(11544, 1725)));
      linumSizeField.setFont(linumFont);
      linumSizeField.setText(
          ReBu.grbGet(decodeString(11546, 13329)));
      linumSampleField.setFont(linumFont);
      linumSampleField.setText(
          ReBu.grbGet(decodeString(11538, -28911)));
      linumSampleField7.setFont(linumFont);
      linumSampleField7.setText(
          ReBu.grbGet(decodeString(11563, 14781)));
      applyFont = fillrNameField.getFont();
      typeFace = applyFont.getName();
      fontStyle = applyFont.getStyle();
      Font fillerFont=null;
      fillerFont=new Font( typeFace, fontStyle, fontSize );
      fillrNameField.setFont(fillerFont);
      fillrNameField.setText(
          ReBu.grbGet(decodeString(11524, 13265)));
      insertSpaceField.setFont(fillerFont);
      insertSpaceField.setText(
          ReBu.grbGet(" "));
      deleteSpaceField.setFont(fillerFont);
      deleteSpaceField.setText(
          ReBu.grbGet(" "));
      if(shortMode) {
        break;
      }
    }
    invalidate();
    validate();
  }

  private int indexOfName( String[] a, String value ) {
    boolean shortMode = ReBu.isShortMode();
    int index = -1;
    for ( int i = 0; i < a.length; i++ ) {
      if ( value.equals( a[ i ] ) ) {
        index = i;
        break;
      }
        if( shortMode ) {
          break;
        }
    }
    return index;
  }

  private int indexOfSize( JComboBox c, String value ) {
    boolean fullMode = ReBu.isFullMode();
    int index = -1;
    for ( int i = 0; i < c.getItemCount(); i++ ) {
      String a = (String)c.getItemAt( i );
      a = a.trim();
      if ( value.equals( a ) ) {
        index = i;
        break;
      }
        if( !fullMode ){
          break;
        }
    }
    return index;
  }

  static void callUpdateControls( FontPanel panel) {
    panel.updateControls();
  }

  static void callApplyFonts( FontPanel panel ) {
    panel.applyFonts();
  }

  static boolean setOkHit( FontPanel panel, boolean okHit ) {
    return panel.okHit = okHit;
  }

  static boolean setApplyHit( FontPanel panel, boolean applyHit ) {
    return panel.applyHit = applyHit;
  }

  static Font assignMatchFont( FontPanel panel, Font matchFont ) {
    return panel.matchFont = matchFont;
  }

  static JTextField matchNameFieldOf( FontPanel panel ) {
    return panel.matchNameField;
  }

  static Font assignInsertFont( FontPanel panel, Font insertFont ) {
    return panel.insertFont = insertFont;
  }

  static JTextField insertNameFieldOf( FontPanel panel ) {
    return panel.insertNameField;
  }

  static Font assignDeleteFont( FontPanel panel, Font deleteFont ) {
    return panel.deleteFont = deleteFont;
  }

  static JTextField deleteNameFieldOf( FontPanel panel ) {
    return panel.deleteNameField;
  }

  static Font assignLinumFont( FontPanel panel, Font linumFont ) {
    return panel.linumFont = linumFont;
  }

  static JTextField linumNameFieldOf( FontPanel panel ) {
    return panel.linumNameField;
  }

  static Font assignFillrFont( FontPanel panel, Font fillrFont ) {
    return panel.fillrFont = fillrFont;
  }

  static JTextField fillrNameFieldOf( FontPanel panel ) {
    return panel.fillrNameField;
  }

  static DalsalioComp dalsalioCompOf( FontPanel panel ) {
    return panel.dalsalioComp;
  }

  static Font matchFontOf( FontPanel panel ) {
    return panel.matchFont;
  }

  static Font insertFontOf( FontPanel panel ) {
    return panel.insertFont;
  }

  static Font deleteFontOf( FontPanel panel ) {
    return panel.deleteFont;
  }

  static Font linumFontOf( FontPanel panel ) {
    return panel.linumFont;
  }

  static Font fillrFontOf( FontPanel panel ) {
    return panel.fillrFont;
  }

  static TabdStylDialog styleDialogOf( FontPanel panel ) {
    return panel.styleDialog;
  }
  private static final String decodeString( int k1, int k2 ) {
    int i = ( k1 ^ 0x2d34 ) & 0xffff;
    if ( decodedStrings[ i ] == null ) {
      char[] _origChars = encodedStrings[ i ].toCharArray();
      int _keyVal_1;
      int _keyVal_2;
      switch (_origChars[ 0 ] & 0xff ) {
        case 0: _keyVal_1 = 0xb2; break;
        case 1: _keyVal_1 = 0xf9; break;
        case 2: _keyVal_1 = 0x3c; break;
        case 3: _keyVal_1 = 0xf0; break;
        case 4: _keyVal_1 = 0x4a; break;
        case 5: _keyVal_1 = 0x6b; break;
        case 6: _keyVal_1 = 0x5a; break;
        case 7: _keyVal_1 = 0xe2; break;
        case 8: _keyVal_1 = 0x7b; break;
        case 9: _keyVal_1 = 0xb1; break;
        case 10: _keyVal_1 = 0x78; break;
        case 11: _keyVal_1 = 0x49; break;
        case 12: _keyVal_1 = 0x09; break;
        case 13: _keyVal_1 = 0x31; break;
        case 14: _keyVal_1 = 0xac; break;
        case 15: _keyVal_1 = 0x91; break;
        case 16: _keyVal_1 = 0xdf; break;
        case 17: _keyVal_1 = 0xfc; break;
        case 18: _keyVal_1 = 0xed; break;
        case 19: _keyVal_1 = 0x64; break;
        case 20: _keyVal_1 = 0x2a; break;
        case 21: _keyVal_1 = 0xcd; break;
        case 22: _keyVal_1 = 0xf4; break;
        case 23: _keyVal_1 = 0x60; break;
        case 24: _keyVal_1 = 0xab; break;
        case 25: _keyVal_1 = 0x62; break;
        case 26: _keyVal_1 = 0x8a; break;
        case 27: _keyVal_1 = 0x41; break;
        case 28: _keyVal_1 = 0x1c; break;
        case 29: _keyVal_1 = 0xa8; break;
        case 30: _keyVal_1 = 0x89; break;
        case 31: _keyVal_1 = 0x02; break;
        case 32: _keyVal_1 = 0x2d; break;
        case 33: _keyVal_1 = 0x6f; break;
        case 34: _keyVal_1 = 0x8f; break;
        case 35: _keyVal_1 = 0xd3; break;
        case 36: _keyVal_1 = 0xee; break;
        case 37: _keyVal_1 = 0xdd; break;
        case 38: _keyVal_1 = 0x28; break;
        case 39: _keyVal_1 = 0xa7; break;
        case 40: _keyVal_1 = 0xad; break;
        case 41: _keyVal_1 = 0xc6; break;
        case 42: _keyVal_1 = 0x7c; break;
        case 43: _keyVal_1 = 0xe6; break;
        case 44: _keyVal_1 = 0x6a; break;
        case 45: _keyVal_1 = 0x06; break;
        case 46: _keyVal_1 = 0xa5; break;
        case 47: _keyVal_1 = 0xcf; break;
        case 48: _keyVal_1 = 0x8e; break;
        case 49: _keyVal_1 = 0x42; break;
        case 50: _keyVal_1 = 0xe5; break;
        case 51: _keyVal_1 = 0x74; break;
        case 52: _keyVal_1 = 0x4f; break;
        case 53: _keyVal_1 = 0xeb; break;
        case 54: _keyVal_1 = 0xf3; break;
        case 55: _keyVal_1 = 0x2f; break;
        case 56: _keyVal_1 = 0xef; break;
        case 57: _keyVal_1 = 0x03; break;
        case 58: _keyVal_1 = 0x44; break;
        case 59: _keyVal_1 = 0x68; break;
        case 60: _keyVal_1 = 0x55; break;
        case 61: _keyVal_1 = 0x5f; break;
        case 62: _keyVal_1 = 0x67; break;
        case 63: _keyVal_1 = 0xd5; break;
        case 64: _keyVal_1 = 0xea; break;
        case 65: _keyVal_1 = 0x23; break;
        case 66: _keyVal_1 = 0xc3; break;
        case 67: _keyVal_1 = 0xe1; break;
        case 68: _keyVal_1 = 0xa2; break;
        case 69: _keyVal_1 = 0x95; break;
        case 70: _keyVal_1 = 0x40; break;
        case 71: _keyVal_1 = 0x4b; break;
        case 72: _keyVal_1 = 0x17; break;
        case 73: _keyVal_1 = 0x13; break;
        case 74: _keyVal_1 = 0x08; break;
        case 75: _keyVal_1 = 0x90; break;
        case 76: _keyVal_1 = 0x63; break;
        case 77: _keyVal_1 = 0xd0; break;
        case 78: _keyVal_1 = 0xe4; break;
        case 79: _keyVal_1 = 0xff; break;
        case 80: _keyVal_1 = 0xf2; break;
        case 81: _keyVal_1 = 0x20; break;
        case 82: _keyVal_1 = 0x27; break;
        case 83: _keyVal_1 = 0xbb; break;
        case 84: _keyVal_1 = 0xd8; break;
        case 85: _keyVal_1 = 0x2c; break;
        case 86: _keyVal_1 = 0x7d; break;
        case 87: _keyVal_1 = 0xbc; break;
        case 88: _keyVal_1 = 0xc4; break;
        case 89: _keyVal_1 = 0xe9; break;
        case 90: _keyVal_1 = 0x24; break;
        case 91: _keyVal_1 = 0xfe; break;
        case 92: _keyVal_1 = 0x77; break;
        case 93: _keyVal_1 = 0x18; break;
        case 94: _keyVal_1 = 0x2e; break;
        case 95: _keyVal_1 = 0x50; break;
        case 96: _keyVal_1 = 0x59; break;
        case 97: _keyVal_1 = 0x0e; break;
        case 98: _keyVal_1 = 0xa0; break;
        case 99: _keyVal_1 = 0x8b; break;
        case 100: _keyVal_1 = 0xa4; break;
        case 101: _keyVal_1 = 0x07; break;
        case 102: _keyVal_1 = 0x65; break;
        case 103: _keyVal_1 = 0x80; break;
        case 104: _keyVal_1 = 0x99; break;
        case 105: _keyVal_1 = 0x48; break;
        case 106: _keyVal_1 = 0x86; break;
        case 107: _keyVal_1 = 0x22; break;
        case 108: _keyVal_1 = 0x72; break;
        case 109: _keyVal_1 = 0x12; break;
        case 110: _keyVal_1 = 0x5c; break;
        case 111: _keyVal_1 = 0x0b; break;
        case 112: _keyVal_1 = 0xae; break;
        case 113: _keyVal_1 = 0xe0; break;
        case 114: _keyVal_1 = 0x81; break;
        case 115: _keyVal_1 = 0xcb; break;
        case 116: _keyVal_1 = 0x6d; break;
        case 117: _keyVal_1 = 0x36; break;
        case 118: _keyVal_1 = 0xcc; break;
        case 119: _keyVal_1 = 0x8c; break;
        case 120: _keyVal_1 = 0x37; break;
        case 121: _keyVal_1 = 0x05; break;
        case 122: _keyVal_1 = 0x5d; break;
        case 123: _keyVal_1 = 0x94; break;
        case 124: _keyVal_1 = 0x82; break;
        case 125: _keyVal_1 = 0x87; break;
        case 126: _keyVal_1 = 0xb6; break;
        case 127: _keyVal_1 = 0x1a; break;
        case 128: _keyVal_1 = 0x75; break;
        case 129: _keyVal_1 = 0x38; break;
        case 130: _keyVal_1 = 0xba; break;
        case 131: _keyVal_1 = 0x1e; break;
        case 132: _keyVal_1 = 0x8d; break;
        case 133: _keyVal_1 = 0x35; break;
        case 134: _keyVal_1 = 0x43; break;
        case 135: _keyVal_1 = 0x83; break;
        case 136: _keyVal_1 = 0x71; break;
        case 137: _keyVal_1 = 0xda; break;
        case 138: _keyVal_1 = 0xf8; break;
        case 139: _keyVal_1 = 0xf6; break;
        case 140: _keyVal_1 = 0xd1; break;
        case 141: _keyVal_1 = 0xe8; break;
        case 142: _keyVal_1 = 0x21; break;
        case 143: _keyVal_1 = 0x93; break;
        case 144: _keyVal_1 = 0x98; break;
        case 145: _keyVal_1 = 0x30; break;
        case 146: _keyVal_1 = 0x79; break;
        case 147: _keyVal_1 = 0x85; break;
        case 148: _keyVal_1 = 0xc5; break;
        case 149: _keyVal_1 = 0xd9; break;
        case 150: _keyVal_1 = 0x01; break;
        case 151: _keyVal_1 = 0xb5; break;
        case 152: _keyVal_1 = 0x7f; break;
        case 153: _keyVal_1 = 0x04; break;
        case 154: _keyVal_1 = 0xb4; break;
        case 155: _keyVal_1 = 0xd6; break;
        case 156: _keyVal_1 = 0x58; break;
        case 157: _keyVal_1 = 0x2b; break;
        case 158: _keyVal_1 = 0x3d; break;
        case 159: _keyVal_1 = 0x5b; break;
        case 160: _keyVal_1 = 0xc9; break;
        case 161: _keyVal_1 = 0x6c; break;
        case 162: _keyVal_1 = 0x61; break;
        case 163: _keyVal_1 = 0x00; break;
        case 164: _keyVal_1 = 0xc1; break;
        case 165: _keyVal_1 = 0x33; break;
        case 166: _keyVal_1 = 0x51; break;
        case 167: _keyVal_1 = 0x84; break;
        case 168: _keyVal_1 = 0xa3; break;
        case 169: _keyVal_1 = 0x11; break;
        case 170: _keyVal_1 = 0x9d; break;
        case 171: _keyVal_1 = 0xc8; break;
        case 172: _keyVal_1 = 0x9a; break;
        case 173: _keyVal_1 = 0x29; break;
        case 174: _keyVal_1 = 0x70; break;
        case 175: _keyVal_1 = 0x88; break;
        case 176: _keyVal_1 = 0xec; break;
        case 177: _keyVal_1 = 0x4d; break;
        case 178: _keyVal_1 = 0x10; break;
        case 179: _keyVal_1 = 0xdb; break;
        case 180: _keyVal_1 = 0x9f; break;
        case 181: _keyVal_1 = 0x3b; break;
        case 182: _keyVal_1 = 0xa1; break;
        case 183: _keyVal_1 = 0x73; break;
        case 184: _keyVal_1 = 0xbd; break;
        case 185: _keyVal_1 = 0xf1; break;
        case 186: _keyVal_1 = 0x92; break;
        case 187: _keyVal_1 = 0xf5; break;
        case 188: _keyVal_1 = 0xf7; break;
        case 189: _keyVal_1 = 0x14; break;
        case 190: _keyVal_1 = 0x32; break;
        case 191: _keyVal_1 = 0x25; break;
        case 192: _keyVal_1 = 0xb3; break;
        case 193: _keyVal_1 = 0xaa; break;
        case 194: _keyVal_1 = 0xb7; break;
        case 195: _keyVal_1 = 0x6e; break;
        case 196: _keyVal_1 = 0xd7; break;
        case 197: _keyVal_1 = 0x26; break;
        case 198: _keyVal_1 = 0xa6; break;
        case 199: _keyVal_1 = 0xbf; break;
        case 200: _keyVal_1 = 0x0f; break;
        case 201: _keyVal_1 = 0xd2; break;
        case 202: _keyVal_1 = 0x3e; break;
        case 203: _keyVal_1 = 0x7e; break;
        case 204: _keyVal_1 = 0xb9; break;
        case 205: _keyVal_1 = 0x3a; break;
        case 206: _keyVal_1 = 0x96; break;
        case 207: _keyVal_1 = 0x1f; break;
        case 208: _keyVal_1 = 0x7a; break;
        case 209: _keyVal_1 = 0xce; break;
        case 210: _keyVal_1 = 0x0a; break;
        case 211: _keyVal_1 = 0x39; break;
        case 212: _keyVal_1 = 0xd4; break;
        case 213: _keyVal_1 = 0x66; break;
        case 214: _keyVal_1 = 0x19; break;
        case 215: _keyVal_1 = 0x47; break;
        case 216: _keyVal_1 = 0x76; break;
        case 217: _keyVal_1 = 0xfa; break;
        case 218: _keyVal_1 = 0xb8; break;
        case 219: _keyVal_1 = 0xfd; break;
        case 220: _keyVal_1 = 0xca; break;
        case 221: _keyVal_1 = 0x56; break;
        case 222: _keyVal_1 = 0x97; break;
        case 223: _keyVal_1 = 0x4c; break;
        case 224: _keyVal_1 = 0xaf; break;
        case 225: _keyVal_1 = 0x16; break;
        case 226: _keyVal_1 = 0x9c; break;
        case 227: _keyVal_1 = 0x54; break;
        case 228: _keyVal_1 = 0x1d; break;
        case 229: _keyVal_1 = 0x5e; break;
        case 230: _keyVal_1 = 0x69; break;
        case 231: _keyVal_1 = 0x15; break;
        case 232: _keyVal_1 = 0x9b; break;
        case 233: _keyVal_1 = 0xc7; break;
        case 234: _keyVal_1 = 0x1b; break;
        case 235: _keyVal_1 = 0x34; break;
        case 236: _keyVal_1 = 0xe3; break;
        case 237: _keyVal_1 = 0xfb; break;
        case 238: _keyVal_1 = 0xc2; break;
        case 239: _keyVal_1 = 0x3f; break;
        case 240: _keyVal_1 = 0xbe; break;
        case 241: _keyVal_1 = 0xde; break;
        case 242: _keyVal_1 = 0x52; break;
        case 243: _keyVal_1 = 0x57; break;
        case 244: _keyVal_1 = 0xb0; break;
        case 245: _keyVal_1 = 0x0c; break;
        case 246: _keyVal_1 = 0x9e; break;
        case 247: _keyVal_1 = 0xe7; break;
        case 248: _keyVal_1 = 0x0d; break;
        case 249: _keyVal_1 = 0x4e; break;
        case 250: _keyVal_1 = 0x46; break;
        case 251: _keyVal_1 = 0xdc; break;
        case 252: _keyVal_1 = 0x45; break;
        case 253: _keyVal_1 = 0xa9; break;
        case 254: _keyVal_1 = 0x53; break;
        default: _keyVal_1 = 0xc0; break;
      }
      int _b1 = _keyVal_1;
      _keyVal_1 = ( k2 & 0xff ) - _b1;
      if ( _keyVal_1 < 0 ) {
        _keyVal_1 += 256;
      }
      _keyVal_2 = ( ( k2 & 0xffff ) >>> 8 ) - _b1;
      if ( _keyVal_2 < 0 ) {
        _keyVal_2 += 256;
      }
      for ( int ix = 0; ix < _origChars.length; ix++ ) {
        switch ( ix % 2 ) {
          case 0:
            _origChars[ ix ] = (char) ( _origChars[ ix ] ^ _keyVal_1 );
            _keyVal_1 = ( ( _keyVal_1 >>> 3 ) | ( _keyVal_1 << 5 ) ) ^ _origChars[ ix ];
            _keyVal_1 = _keyVal_1 & 0xff;
            break;
          default:
            _origChars[ ix ] = (char) ( _origChars[ ix ] ^ _keyVal_2 );
            _keyVal_2 = ( ( _keyVal_2 >>> 3 ) | ( _keyVal_2 << 5 ) ) ^ _origChars[ ix ];
            _keyVal_2 = _keyVal_2 & 0xff;
        }
      }
      decodedStrings[ i ] = String.valueOf( _origChars ).intern();
    }
    return decodedStrings[ i ];
  }

}
