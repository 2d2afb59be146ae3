package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Font name, style and size selection dialog box 
 */
public class FontDialog extends JDialog {
	
	/**
	 * Fonts for the match, insertion and deletion styles
	 */
	public Font current_matchFont,current_inserFont, 
	             current_deletFont; 
	
	/** 
	 * Their colors 
	 */
	public Color current_matchForeColor,  current_matchBackColor,
	              current_inserForeColor,  current_inserBackColor,
	              current_deletForeColor,  current_deletBackColor;
	
	/**
	 * Type of style settable : match, insertion, deletion
	 */
	public JList typeList;
	
	/**
	 * Available fonts list
	 */
	public JList choiceList;
	
	/**
	 * Scroll pane for available fonts
	 */
	public JScrollPane  listpane;
	
	/**
	 * Available font sizes
	 */
	public JComboBox choiceSize;
	
	/**
	 * Selecting italic letters ?
	 */
	public JCheckBox checkItalics;
	
	/**
	 * Selecting bold letters ?
	 */
	public JCheckBox checkBold;
	
	/**
	 * Show match style font
	 */
	public JTextField md;
	
	/**
	 * Show insertion style font
	 */
	public JTextField id;
	
	/**
	 * Show deletion style font
	 */
	public JTextField dd;
	
	/**
	 * Type of style : match, insertion, deletion
	 */
	public String [] typeNames = new String [] {
    	 ReBu.grbGet("fd_match") ,
    	 ReBu.grbGet("fd_inser") , 
    	 ReBu.grbGet("fd_delet")
	};
	
	/**
    * Currently available fonts list
    */
	public String [] fontList;
          
	/**
	 *  Currently selected Font for modif
	 */
    public Font currentFont;
    
    /** 
     * Are all color/fonts set up and
     * preview done or not yet done ?
     */
    public boolean presetDone = false;
	
	/**
	 * Font Dialog Box constructor
	 */
	public FontDialog(Frame parent, boolean modal) {
		// Builds every control before any style font or color is set; showPreview fills those in
		// later.
		super(parent,ReBu.grbGet("fd_title"), modal);	
		this.initLayout();
	}
	
 /**
  * Updates the font controls from the selected style of the given dialog
  */
  public static void syncSelectionOf(FontDialog fd) {
   	// Lets code outside this class run the private syncFromSelection step.
   	fd.syncFromSelection();
  }
  
   /**
   * Applies the font selected in the controls of the given dialog
   */
  public static void applyFontOf(FontDialog fd) {
   	// Lets code outside this class run the private applyCurrentFont step.
   	fd.applyCurrentFont();
  }
  
  
	/** 
	 * To layout check boxes, list boxes, fonts, buttons
	 */ 
	private final void initLayout() {

	    // One constraints object is reused for every component, so any field a section leaves
	    // unset keeps the value from the section before it.
	    GridBagLayout glo = new GridBagLayout();
		getContentPane().setLayout(glo);
		GridBagConstraints gbc = new GridBagConstraints();

		// -----------------------------------------
		// The OK and Cancel buttons
		// ------------------------------------
		gbc.gridx = 0;
		// Row 14 spans all four columns under the preview rows 11 to 13; weighty 0 leaves spare
		// height to the lists.
		gbc.gridy = 14;
		gbc.gridwidth = 4;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.BOTH;
		JPanel panel = new JPanel();
		
		// Buttons management
		FontDialogButtonListener bl = new FontDialogButtonListener(this);
		JButton okbut = new JButton(ReBu.grbGet("fd_okbut"));
		okbut.addActionListener(bl);
		// Only OK gets an explicit command; the Cancel button's command falls back to its
		// localized label text.
		okbut.setActionCommand("OK");
		panel.add(okbut);

		JButton cabut = new JButton(ReBu.grbGet("fd_cabut"));
		cabut.addActionListener(bl);
		panel.add(cabut);
		glo.setConstraints(panel, gbc);
		getContentPane().add(panel);

	
		// -------------------------------------
		// Style selection list (match, insertion, deletion)
		// ---------------------------------------
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 0.3;
		gbc.weighty = 1.0;
		gbc.gridwidth = 1;
		// Spans rows 0 to 9 of column 0, beside the font list and the size and style controls.
		gbc.gridheight = 10;
		this.typeList = new JList(this.typeNames);
		glo.setConstraints(this.typeList, gbc);
		getContentPane().add(this.typeList);
             
		// Make the style selection listener
		TypeListSelectionListener tl = new TypeListSelectionListener(this );
		this.typeList.addListSelectionListener(tl);

	
		// ---------------------------------
		// Available fonts
		// -----------------------------------
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 7;
		//Version of Java VM
     	Properties sysProps = new Properties(System.getProperties());
		// Looked up through a Properties object whose defaults are the system properties.
		String   javaVer= sysProps.getProperty("java.version"); 

		if (javaVer.startsWith("1.2")|| 
		       javaVer.startsWith("1.3")||
		       javaVer.startsWith("1.4")){ 
		    // getFontList deprecated
			this.fontList = GraphicsEnvironment.
			 getLocalGraphicsEnvironment(). getAvailableFontFamilyNames();
		}else {
 		    this.fontList = GraphicsEnvironment.
		       getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
         	 }
		
        // Names here must equal Font.getName() of the style fonts for syncFromSelection to select
        // them; otherwise it falls back to the first entry.
        this.choiceList = new JList(this.fontList);
		// Seven visible rows, matching the seven grid rows the scroll pane spans.
		this.choiceList.setVisibleRowCount(7);
		this.listpane = new JScrollPane(this.choiceList);
		glo.setConstraints(this.listpane, gbc);
		getContentPane().add(this.listpane);


		// -------------------------------------
        //Field showing match style font
        // --------------------------------
		this.md = new JTextField( ReBu.grbGet("fd_mtext"), 40);
		// The style fields are still null during construction, so each preview field inherits its
		// parent's font and color until showPreview sets them.
		this.md.setForeground( this.current_matchForeColor);
		this.md.setFont( this.current_matchFont);
		gbc.gridx = 0;
		gbc.gridy = 11;
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.gridwidth = 4;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		glo.setConstraints(this.md, gbc);
		getContentPane().add(this.md);
		
		
		// ----------------------------------------
		// Field showing insertion style font
		// ---------------------------------------
		this.id = new JTextField( ReBu.grbGet("fd_itext"), 40);
		this.id.setForeground( this.current_inserForeColor);
		this.id.setFont( this.current_inserFont);
		gbc.gridx = 0;
		gbc.gridy = 12;
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.gridwidth = 4;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		glo.setConstraints(this.id, gbc);
		getContentPane().add(this.id);
                
                
        // --------------------------------------
        // Field showing deletion style font
        // --------------------------------------
		this.dd = new JTextField( ReBu.grbGet("fd_dtext"), 40);
		this.dd.setForeground( this.current_deletForeColor);
		this.dd.setFont( this.current_deletFont);
		gbc.gridx = 0;
		gbc.gridy = 13;
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.gridwidth = 4;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		glo.setConstraints(this.dd, gbc);
		getContentPane().add(this.dd);

		
		// ----------------------------------------
		// List of font sizes to select
		// ---------------------------------------
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.weighty = 0.0;
		gbc.weightx = 0.3;
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.gridheight = 1;	
		// FOR LABEL
		JLabel lsize = new JLabel(ReBu.grbGet("fd_size"));
		glo.setConstraints(lsize, gbc);
		getContentPane().add(lsize);

		// FOR CHOICE
		this.choiceSize = new JComboBox();
		// Items must stay decimal strings: applyCurrentFont parses the selection with
		// Integer.parseInt and syncFromSelection matches sizes by text.
		this.choiceSize.addItem("8");
		this.choiceSize.addItem("10");
		this.choiceSize.addItem("12");
		this.choiceSize.addItem("14");
		this.choiceSize.addItem("16");
		this.choiceSize.addItem("20");
		gbc.weighty = 0.0;
		gbc.weightx = 0.2;
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		glo.setConstraints(this.choiceSize, gbc);
		getContentPane().add(this.choiceSize);
                
                
        // -----------------------------------------
        // Checkbox for whether to select italic font or not
        // --------------------------------------------
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		this.checkItalics = new JCheckBox(ReBu.grbGet("fd_itali"));
		glo.setConstraints(this.checkItalics, gbc);
		getContentPane().add(this.checkItalics);
		
		
		// -----------------------------------------
		// Checkbox for whether to select bold font or not
		// ------------------------------------------
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		this.checkBold = new JCheckBox(ReBu.grbGet("fd_bold"));
		glo.setConstraints(this.checkBold, gbc);
		getContentPane().add(this.checkBold);
		
                
		// Make listener
        FontListSelectionListener fl = new FontListSelectionListener(this);
		this.choiceList.addListSelectionListener(fl);
			
		// Make listener to select	
	   StyleItemListener sl = new StyleItemListener(this);
	   this.choiceSize.addItemListener(sl);
	   this.checkItalics.addItemListener(sl);
	   this.checkBold.addItemListener(sl);
            
	   // Registered on the root pane, so Escape works whichever child has focus.
	   this.registerEscapeKey(this.getRootPane());
       // Register a listener for the window events
	   this.addWindowListener( new DialogWindowListener(this));  
	}
	
	/**
	 * Index of the given size in the combo box, or -1
	 */
	private final int indexOfSizeItem(JComboBox jc, String tt) {
		// Compares by equals against the stored items, so the size must be given as the same
		// string, e.g. "12"; tt must not be null. The first match wins.
		int ninde=-1;
		for (int i=0;i<jc.getItemCount();i++) {
		    if ((tt.equals(jc.getItemAt(i)))) 
		         {ninde=i;
        	 break;}
	   	  }
	  return ninde;
	  }
	  
	/**
	 * Index of the given font name in the list, or -1
	 */
	private final int indexOfFontName(String[] fff, String tt) {
		   // First exact, case-sensitive match wins; tt must not be null.
		   int ninde=-1;
		   for (int i=0;i<fff.length;i++) {
		    if ((tt.equals(fff[i])) ) 
		         {ninde=i;
        	 break;}
	   	  }
	   return ninde;
	  }
	
	/**
	 * Getter for the deletion style font
	 */
	public final Font getDeletFont() {
		return current_deletFont;
	}
	
	/**
	 * Getter for the insertion style font
	 */
	public final Font getInserFont() {
		return current_inserFont;
	}
	
	/**
	 * Getter for the match style font
	 */
	public final Font getMatchFont() {
		return current_matchFont;
	}
	
	/**
	 * Fixed width of 29 * 20 = 580 plus 20, i.e. 600 pixels; height is 18 lines of the dialog font
	 * plus 40, e.g. 15-pixel lines give 310.
	 */
	public final Dimension getPreferredSize() {
		FontMetrics fm = this.getFontMetrics(this.getFont());
		int width = 29 * 20;
		int height = 18 * fm.getHeight();
		return new  Dimension(width + 20, height + 40);
  	}
  	
 	/**
 	 * Turns Escape into a window-closing event, so it takes the same path as the window's close
 	 * box.
 	 */
 	private final void registerEscapeKey(JComponent anyComponent) {
	 anyComponent.registerKeyboardAction(
		new ActionListener() {
			public void actionPerformed(ActionEvent e) {
             // Just call the window listener for closing
             processWindowEvent(
                new WindowEvent(FontDialog.this,
                                WindowEvent.WINDOW_CLOSING));
			}
		},
		KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
		JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
    );
 }
	
   /**
    * Sets the font name, size and style controls
    * from the font of the selected style
    */
   private final void syncFromSelection() {
  
   // The controls' own events must not apply the font while they are set from the style.
   boolean wasPresetDone = this.presetDone;
   this.presetDone = false;
   // No selection (-1) or any index outside 0 to 2 is handled as the match style.
   int k = this.typeList.getSelectedIndex();
   if ((k<0) || (k>2)) k=0;
   if (k==0) this.currentFont= this.md.getFont();
   if (k==1) this.currentFont= this.id.getFont();
   if (k==2) this.currentFont= this.dd.getFont();
   String otherFontName      = this.currentFont.getName();
   // Select font name
   if (indexOfFontName(fontList,otherFontName)>=0 ) {
      // true scrolls the list so the selected name is visible.
      this.choiceList.setSelectedValue(otherFontName, true);
   }
   else this.choiceList.setSelectedIndex(0);
   
   // Select size
   int otherFontSize = currentFont.getSize();
   // Sizes missing from the combo box fall back to the first item, e.g. a font of size 11 shows as
   // 8.
   int j= indexOfSizeItem(this.choiceSize, String.valueOf(otherFontSize));
   if (j>=0) this.choiceSize.setSelectedIndex(j);
   else this.choiceSize.setSelectedIndex(0);
   
   // Select bold and italic or not
   int pp         = this.currentFont.getStyle();
   // Style is a bit mask; a bold italic font ticks both boxes.
   if ((pp&Font.BOLD) !=0)  this.checkBold.setSelected(true);
   else                     this.checkBold.setSelected(false);
   if ((pp&Font.ITALIC)!=0) this.checkItalics.setSelected(true);
   else                     this.checkItalics.setSelected(false);            
   this.presetDone = wasPresetDone;
  }  

	
	/**
	 * Setter for the deletion style background color
	 */
	public final void setDeletBackColor(Color color) {
		this.current_deletBackColor = color;
	}
	
	/**
	 * Setter for the deletion style foreground color
	 */
	public final void setDeletForeColor(Color color) {
		this.current_deletForeColor = color;
	}	
	
	/**
	 * Setter for the deletion style font
	 */
	public final void setDeletFont(Font font) {
		this.current_deletFont = font;
	}
	
	/**
	 * Setter for the insertion style background color
	 */
	public final void setInserBackColor(Color color) {
		this.current_inserBackColor = color;
	}	
	
	/**
	 * Setter for the insertion style foreground color
	 */
	public final void setInserForeColor(Color color) {
		this.current_inserForeColor = color;
	}	
	
	/**
	 * Setter for the insertion style font
	 */
	public final void setInserFont(Font font) {
		this.current_inserFont = font;
	}
	
	/**
	 * Setter for the match style background color
	 */
	public final void setMatchBackColor(Color color) {
		this.current_matchBackColor = color;
	}
	
	/**
	* Setter for the match style foreground color
    */
	public final void setMatchForeColor(Color color) {
		this.current_matchForeColor = color;
	}
	
	/**
	* Setter for the match style font
    */
	public final void setMatchFont(Font font) {
		this.current_matchFont = font;
	}
	
	/**
     * Show dialog box and set up preview picture
     */
    public final void showPreview() {
  	  // Fields all set up
        this.md.setForeground(this.current_matchForeColor);
        // Every style font and color must be set before this is called. The preview fields hold
        // the working fonts that syncFromSelection and applyCurrentFont read back, so they are
        // filled before the sync below.
        this.md.setBackground(this.current_matchBackColor); 
        this.md.setFont(this.current_matchFont);
        this.md.setText(ReBu.grbGet("fd_mtext"));
        this.id.setForeground(this.current_inserForeColor);
        this.id.setBackground(this.current_inserBackColor); 
        this.id.setFont(this.current_inserFont);
        this.id.setText(ReBu.grbGet("fd_itext"));
        this.dd.setForeground(this.current_deletForeColor);
        this.dd.setBackground(this.current_deletBackColor); 
        this.dd.setFont(this.current_deletFont);
        this.dd.setText(ReBu.grbGet("fd_dtext"));
        
        this.current_matchFont.getSize();
        // Starts on the match style so the controls show its font.
        this.typeList.setSelectedIndex(0);  // select Match 
        this.syncFromSelection();
        // Set only after the sync, so control changes made while syncing do not reach
        // applyCurrentFont, which returns early until this flag is true.
        this.presetDone=true;
        this.pack();
        // Replaces the packed size with the fixed preferred size.
        this.setSize(this.getPreferredSize());
	    Rectangle rect = this.getParent().getBounds();
    	Rectangle drect= this.getBounds();
	    // Centers on the parent, e.g. a parent at x 100 and 1000 wide with a 600-wide dialog gives
	    // left 300; a dialog larger than its parent starts left of or above it.
	    int left = rect.x + (rect.width - drect.width) / 2;
		int top  = rect.y + (rect.height - drect.height) / 2;
		this.setLocation(left, top);   
 	    // For a modal dialog this call returns only after the dialog is closed.
 	    super.setVisible(true);
  }

	
   /**
    * Builds the font from the controls, applies it to the selected
    * style and applies the selected size to all styles
    */
	private final void applyCurrentFont() {
	  // Ignores control changes until showPreview has filled the fields and synced the controls.
	  if (!presetDone) return;
	  int k=this.typeList.getSelectedIndex();
      String fontName = (String) this.choiceList.getSelectedValue();
	  String sizeName = (String) this.choiceSize.getSelectedItem();
	  int styleNo=0;
	  // ITALIC and BOLD are distinct bits, so adding them equals OR; both together give 3.
	  if (this.checkItalics.isSelected()) styleNo+= Font.ITALIC;
	  if (this.checkBold.isSelected()   ) styleNo+= Font.BOLD;
	  // Name and style go only to the selected style's field; with no selection no field gets
	  // them.
	  this.currentFont= new Font(fontName, styleNo, Integer.parseInt(sizeName));
	  if (k==0) this.md.setFont(this.currentFont);
	  if (k==1) this.id.setFont(this.currentFont);
	  if (k==2) this.dd.setFont(this.currentFont);
	  // The size, however, is applied to every field, keeping each field's own name and style, so
	  // all three styles share one size after any change.
	  int np= Integer.parseInt(sizeName);
	  
	  Font ff    = this.md.getFont();
	  fontName   = ff.getName();
	  styleNo    = ff.getStyle();
	  this.currentFont= new Font(fontName,styleNo,np);
	  this.md.setFont(this.currentFont);
	  this.md.setText(ReBu.grbGet("fd_mtext"));
	  
	  ff         = this.id.getFont();
	  fontName   = ff.getName();
	  styleNo    = ff.getStyle();
	  this.currentFont      = new Font(fontName,styleNo,np);
	  this.id.setFont(this.currentFont);
	  this.id.setText(ReBu.grbGet("fd_itext"));

	  ff         = this.dd.getFont();
	  fontName   = ff.getName();
	  styleNo    = ff.getStyle();
	  this.currentFont= new Font(fontName,styleNo,np);
	  this.dd.setFont(this.currentFont);
	  this.dd.setText(ReBu.grbGet("fd_dtext"));
	  
	  // Lays the dialog out again, since the new fonts can change the fields' heights.
	  this.invalidate();
      this.validate();
	}
}
