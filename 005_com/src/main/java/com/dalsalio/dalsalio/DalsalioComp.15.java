package com.dalsalio.dalsalio;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Date;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Split pane that holds the compare text panels, their toolbars and meters, and the user settings
 * restored by getSavedSettings.
 */
public class	DalsalioComp
						extends JSplitPane {
	///////////////////////////////////////////////////////////////////////////////////////////////////

	public JTextArea	jiftext; // top    text panel for file1	//	LFF
	public JTextArea	jiftex1; // bottom text panel for file2	//	RTF
	public JTextArea	jiftex2; // for merging of file1 and file2	//	RTF

	/**
	 * Column widths of the file tables. -1 means no width has been restored.
	 */
	public int			firJT_nam_wid = -1; 
	public int			firJT_siz_wid = -1; 
	public int			firJT_mod_wid = -1; 

	public int			secJT_nam_wid = -1; 
	public int			secJT_siz_wid = -1; 
	public int			secJT_mod_wid = -1; 

	public int			togJT_nam_wid = -1; 
	public int			togJT_firsiz_wid = -1; 
	public int			togJT_firmod_wid = -1; 
	public int			togJT_secsiz_wid = -1; 
	public int			togJT_secmod_wid = -1; 

	public JButton		guiffir_But;
	public JButton		guifsec_But;
	public JComboBox		mrgList;

	public JButton		guif1st_But;
	public JButton		guifMid_But;
														
	public JButton		guif2nd_But; 

	public JPanel		guiftbar; 
	public JToolBar	guiftolb; 
	public JToolBar	guifedib; 
	public JToolBar	guifnavb; 
	public JPanel		guifobar; 
	public JToolBar	guifopvb; 
	public JToolBar	guifstyb; 
	public JToolBar	guifvewb; 
	public JToolBar	guifcedb; 

	public boolean yBarint = false;
	public boolean	vBarint = false;
	public boolean	nBarint = false;
	/**
	 * Shift mode. getSavedSettings tests only the "Neu" and "Rev" prefixes. Anything else is
	 * treated like "Drive".
	 */
	public String shiftPos = "Drive";	//	"Rev" "Neu" "Drive"

			//	The Scroll Bars and Level Indicators...

	public JScrollBar	guifScroll_Bar = null; 
	public JGuifMeter	guiftog_Scm = null; 
	public JGuifMeter	guif1st_Scm = null; 
	public JGuifMeter	guif2nd_Scm = null; 
	public JScrollBar	togpScroll_Bar = null; 

	public String		w_fileSeparator;
	public String		user_Home;
	public String		dalsalio_Prefs = ".dalsalio";
	
	public String		sec_CompareDir = null;
	

	public boolean		ignore_Case = false;
	public boolean		ignore_Whitespace = false;
	public boolean		ignore_Blanklines = false;

	/**
	 * The *_4Merge flags are kept separately from the compare flags and are restored separately.
	 */
	public boolean		ignore_Case_4Merge = false;
	public boolean		ignore_Whitespace_4Merge = false;
	public boolean		ignore_Blanklines_4Merge = false;

	public int			tabsat = 8; 

	public boolean		show_Only = false; 
	public boolean		show_Text = false; 
	public int			context = 8; 

	public boolean		show_Lino = true; 

	public boolean		show_Idif = true; 
	public int			show_Ipct = 50; 
	public boolean		show_Istr = true; 
	public boolean		show_Ichr = false; 
	public boolean		show_Subs = false;
	public boolean		show_Dfon = false;

	public boolean		show_Mats = true; 
	public boolean		show_Adds = true; 
	public boolean		show_Dels = true; 
	public boolean		show_Chgs = true; 

	public String		igno_Subs = null;
	public String		igno_Fils = null;
	public String		igno_Typs = null;

	public boolean		igno_mdat = true; 
	public boolean		igno_Fsiz = true; 

	public boolean		veri_Cbxb = false; 
	public boolean		veri_Ctxt = true; 

	public boolean		ignore_Field = false; 
	public boolean		ignore_Rexps = false;

	public boolean		ignore_Field_4Merge = false; 
	public boolean		ignore_Rexps_4Merge = false;

	/**
	 * Field bounds restored from settings. Both are 0 until then.
	 */
	public int			ifld_Begi = 0; 
	public int			ifld_Endi = 0; 

	public int			qtrei = 0; 
	public String		qtreis[] = new String[6];

	public boolean		jiff_Onsw = false; 

	public int			smat_Exts = 0;

	public boolean		asav_Sets_Prompt = true; 
	public boolean		asav_Sets_Quiet = false; 

	public Font		dalsalioMatchfont;
	public Font		dalsalioInserfont;
	public Font		dalsalioDeletfont;

	public Color		dalsalioMatchBackg; 
	public Color		dalsalioMatchColor; 
	public Color		dalsalioInserBackg; 
	public Color		dalsalioInserColor; 
	public Color		dalsalioDeletBackg; 
	public Color		dalsalioDeletColor; 
	public Color		dalsalioChangBackg; 
	public Color		dalsalioSelecBackg; 
	public Color		dalsalioSelecColor; 

	public Style		matchStylt;
	public Style		inserStylt;
	public Style		deletStylt;

	public boolean split_View = true; 
	public boolean	split_Vert = true; 

	public Vector		fType_Desc = new Vector(30, 10); 
	public Vector		fType_Exts = new Vector(30, 10); 
	public int			fType_Selt = 0; 

	
	public JButton		helpButton;

	/**
	 * Default frame and panel sizes, used when no settings have been restored.
	 */
	public Rectangle	O_frBounds = new Rectangle(640, 480); 
	public Rectangle	O_guBounds = new Rectangle( 634, 306); 
	public Point		O_frlocation = null;

	/**
	 * Placeholder negative values that stay until a forked run restores the real ones.
	 */
	public int			serial_No = -3; 
	public int			major_Release = -6; 
	public int			minor_Release = -5; 

	public int			key_Type = -4; 

	public String		product_Id = " "; 
	public String		distr_To = " "; 
	public Date		born_On = null;

	/**
	 * Line ending used by default, a single newline.
	 */
	public String		EOL_options = "\n"; 

	public String		file_Encoding = null; 
	public String		save_Encoding = null;

	public JCheckBox		viewTbar; 
	public JCheckBox		viewEbar; 
	public JCheckBox		viewNbar; 
	public JCheckBox		viewObar; 
	public JCheckBox		viewYbar; 
	public JCheckBox		viewVbar; 
	public JCheckBox		viewCbar; 
	
	public JCheckBoxMenuItem	viewFtre;
																				
	public JMenuItem		viewVert;
	public JMenuItem		viewHori;
	public JMenuItem		viewToge;

	public JButton		shifButton;

	///////////////////////////////////////////////////////////////////////////////////////////////////

	public final void	getSavedSettings(	JFrame frame, DalsalioComp comp, boolean	forked_Run	) {

		try	{ 

			FileInputStream	istream  = null; 

			if (forked_Run == false) {

				// Example: with user_Home "/home/u" and separator "/", this opens
				// "/home/u/.dalsalio/DalsalioSettings.sob". A forked run reads ForkedSettings.sob in
				// the same folder instead.
				istream	= new FileInputStream(user_Home + w_fileSeparator
												+ dalsalio_Prefs + w_fileSeparator + "DalsalioSettings.sob"); 

			} else {

				istream	= new FileInputStream(user_Home + w_fileSeparator
												+ dalsalio_Prefs + w_fileSeparator + "ForkedSettings.sob"); 

			}

			// Every readObject below must match the order the settings were written in. Reading
			// one value too many or too few shifts every later value and usually ends in a
			// ClassCastException.
			ObjectInputStream	q = new ObjectInputStream(istream); 

			//	remember to use same sequence in Save as is used to Restore...

			Boolean		i_ignore_Case			= (Boolean) q.readObject(); 
			Boolean		i_ignore_Whitespace		= (Boolean) q.readObject(); 
			
			Integer		i_tabsat				= (Integer) q.readObject(); 

			Boolean		i_show_Only				= (Boolean) q.readObject(); 
			Boolean		i_show_Text				= (Boolean) q.readObject(); 
			Integer		i_context				= (Integer) q.readObject(); 
		
			Boolean		i_show_Lino				= (Boolean) q.readObject(); 

			Font		i_dalsalioMatchfont		= (Font) q.readObject(); 
			Font		i_dalsalioInserfont		= (Font) q.readObject(); 
			Font		i_dalsalioDeletfont		= (Font) q.readObject(); 
			Color		i_dalsalioMatchBackg		= (Color) q.readObject(); 
			Color		i_dalsalioMatchColor		= (Color) q.readObject(); 
			Color		i_dalsalioInserColor		= (Color) q.readObject(); 
			Color		i_dalsalioDeletColor		= (Color) q.readObject(); 
			
			// i_show_Psiz is read only to keep the stream in step and is never applied.
			Boolean		i_show_Ibar				= (Boolean) q.readObject(); 
			Boolean		i_show_Psiz				= (Boolean) q.readObject(); 

			Boolean		i_split_View			= (Boolean) q.readObject(); 
			Boolean		i_split_Vert			= (Boolean) q.readObject(); 
			
			Rectangle	inBounds = (Rectangle) q.readObject();
			comp.O_frBounds = inBounds;

			Rectangle	inbBounds = (Rectangle) q.readObject();
			comp.O_guBounds = inbBounds;

			// These two vectors and fType_Selt are stored on this instance, not on comp.
			fType_Desc = (Vector) q.readObject(); 
			fType_Exts = (Vector) q.readObject(); 
			Integer		i_fType_Selt			= (Integer) q.readObject(); 

			//	Now finally save the twenty plus values back into their variables!

			comp.ignore_Case			= i_ignore_Case; 
			comp.ignore_Whitespace	= i_ignore_Whitespace; 

			comp.tabsat				= i_tabsat; 

			comp.show_Only			= i_show_Only; 
			comp.show_Text			= i_show_Text; 
			comp.context				= i_context; 

			comp.show_Lino			= i_show_Lino; 

			// Only name, style and size are kept. Any other attribute the saved font carried is
			// dropped.
			comp.dalsalioMatchfont		= new Font(i_dalsalioMatchfont.getName(), i_dalsalioMatchfont.getStyle(), i_dalsalioMatchfont.getSize()); 
			comp.dalsalioInserfont		= new Font(i_dalsalioInserfont.getName(), i_dalsalioInserfont.getStyle(), i_dalsalioInserfont.getSize()); 
			comp.dalsalioDeletfont		= new Font(i_dalsalioDeletfont.getName(), i_dalsalioDeletfont.getStyle(), i_dalsalioDeletfont.getSize()); 
			comp.dalsalioMatchBackg	= i_dalsalioMatchBackg; 
			comp.dalsalioMatchColor	= i_dalsalioMatchColor; 
			comp.dalsalioInserColor	= i_dalsalioInserColor; 
			comp.dalsalioDeletColor	= i_dalsalioDeletColor; 

			// Both backgrounds start equal to the match background. The saved insert and delete
			// backgrounds are only read at 421-422, so every colour choice made before then uses
			// the match background.
			comp.dalsalioInserBackg	= comp.dalsalioMatchBackg; 
			comp.dalsalioDeletBackg	= comp.dalsalioMatchBackg; 
			
			comp.viewTbar.setSelected(	i_show_Ibar	);

			comp.split_View			= i_split_View; 
			comp.split_Vert			= i_split_Vert; 
						
			fType_Selt			= i_fType_Selt; 
			
			if	(	split_View == false	)	{
			
				Toge_Action();
				
			}
			else{

				guifScroll_Bar.setVisible(		true	);
				togpScroll_Bar.setVisible(		false	);
				
				guif1st_Scm.setVisible(  true);
				guif2nd_Scm.setVisible(  true);
				
				comp.applyDiffFontStyles();
					
				StyleConstants.setForeground(matchStylt , comp.dalsalioMatchColor );
				StyleConstants.setForeground(inserStylt , comp.dalsalioInserColor ); 
				StyleConstants.setForeground(deletStylt , comp.dalsalioDeletColor ); 
				
				if	(	split_Vert == false	) {
				
					comp.viewVert.setEnabled(true );
					comp.viewHori.setEnabled(false);
					comp.viewToge.setEnabled(true );
					
					comp.setOrientation              (JSplitPane.VERTICAL_SPLIT);
						
				}
				else	{				
					comp.viewVert.setEnabled(false);
					comp.viewHori.setEnabled(true );
					comp.viewToge.setEnabled(true );
				}
			}
			
			guiffir_But.setForeground(  comp.dalsalioDeletColor  );		
			guiffir_But.setBackground(  comp.dalsalioDeletBackg  );		

			guifsec_But.setForeground(  comp.dalsalioInserColor  );		
			guifsec_But.setBackground(  comp.dalsalioInserBackg  );		

			guif1st_But.setForeground(  comp.dalsalioDeletColor  );		//	LFF
			guifMid_But.setForeground(  comp.dalsalioMatchColor  );		//	Merge
			guif2nd_But.setForeground(  comp.dalsalioInserColor  );		//	RTF
			
			mrgList.setForeground(  comp.dalsalioMatchColor  );
			mrgList.setBackground(  comp.dalsalioMatchBackg  );

			// Inserts and deletes are equal to the match background at this point. Because of
			// that, this test holds and the meters take the text colours. Reading the saved
			// backgrounds later does not revisit this choice.
			if	(
					comp.dalsalioInserBackg	.equals(	comp.dalsalioMatchBackg	)	||
					comp.dalsalioDeletBackg	.equals(	comp.dalsalioMatchBackg	)
				)	{
				
				guiftog_Scm.setForeground(  comp.dalsalioInserColor  );
				guiftog_Scm.setAltForeground(  comp.dalsalioDeletColor  );

				guif1st_Scm.setForeground(  comp.dalsalioDeletColor  );
				guif2nd_Scm.setForeground(  comp.dalsalioInserColor  );
				
			}
			else	{

				guiftog_Scm.setForeground(  comp.dalsalioInserBackg  );
				guiftog_Scm.setAltForeground(  comp.dalsalioDeletBackg  );

				guif1st_Scm.setForeground(  comp.dalsalioDeletBackg  );
				guif2nd_Scm.setForeground(  comp.dalsalioInserBackg  );
				
			}
			
			// This compares the change background held before this call. The saved one is only
			// read at 438.
			if	(	comp.dalsalioChangBackg.equals(	comp.dalsalioMatchBackg	)	)	{
				
				guiftog_Scm.setChangeColor(		null	 );
	 
				guif1st_Scm.setChangeColor(		null	 );
	 
				guif2nd_Scm.setChangeColor(		null	 );
			
			}
			else{

				guiftog_Scm.setChangeColor(		comp.dalsalioChangBackg  );
	 
				guif1st_Scm.setChangeColor(		comp.dalsalioChangBackg  );
	 
				guif2nd_Scm.setChangeColor(		comp.dalsalioChangBackg  );
			
			}

			guiftog_Scm.setBackground(  comp.dalsalioMatchBackg  );		//	always Matching toggle 

			guif1st_Scm.setBackground(  comp.dalsalioMatchBackg  );		//			  and LFF merge 
			guif2nd_Scm.setBackground(  comp.dalsalioMatchBackg  );		//            and RTF merge
			
			if	(	comp.viewTbar.isSelected()	==	false	) {

				comp.guiftolb	.setVisible(        false);

			}

			// Values from here on are newer entries appended after the original set. They must
			// stay in this exact order.
			comp.show_Subs = (Boolean) q.readObject(); 

			EOL_options = (String) q.readObject(); 

			// Read and discarded so that the following entries stay aligned.
			Boolean i_reserved = (Boolean) q.readObject(); 

			comp.igno_mdat			    = (Boolean) q.readObject(); 
			comp.igno_Fsiz			    = (Boolean) q.readObject(); 
			comp.veri_Cbxb               = (Boolean) q.readObject(); 
			// A null Boolean read here fails on unboxing. The exception ends the restore, and all
			// later entries are skipped.
			Boolean i_viewFtre      = (Boolean) q.readObject(); 
			comp.viewFtre.setState(i_viewFtre);
			// Read only to advance the stream.
			Boolean i_asav_Setc     = (Boolean) q.readObject(); 
			comp.ifld_Begi               = (Integer) q.readObject(); 
			comp.ifld_Endi               = (Integer) q.readObject(); 
			comp.jiff_Onsw	            = (Boolean) q.readObject(); 
			comp.smat_Exts	            = (Integer) q.readObject(); 
			comp.asav_Sets_Prompt		= (Boolean) q.readObject(); 
			comp.asav_Sets_Quiet			= (Boolean) q.readObject(); 
			comp.file_Encoding			= (String)  q.readObject(); 
			comp.save_Encoding			= (String)  q.readObject(); 
			comp.igno_Subs				= (String)  q.readObject(); 
			comp.veri_Ctxt               = (Boolean) q.readObject(); 
			// Read to advance the stream. viewCbar is set from its own later entry at 511.
			Boolean i_viewCbar      = (Boolean) q.readObject(); 

			Color i_dalsalioInserBackg = (Color) q.readObject(); 
			Color i_dalsalioDeletBackg = (Color) q.readObject(); 
			Color i_dalsalioSelecColor = (Color) q.readObject(); 
			Color i_dalsalioSelecBackg = (Color) q.readObject(); 

			comp.dalsalioInserBackg = i_dalsalioInserBackg;
			comp.dalsalioDeletBackg = i_dalsalioDeletBackg;
			comp.dalsalioSelecColor = i_dalsalioSelecColor;
			comp.dalsalioSelecBackg = i_dalsalioSelecBackg;

			// Reapplied now that the saved backgrounds have replaced the match background copied
			// at 287-288.
			guiffir_But.setBackground(  comp.dalsalioDeletBackg  );		
			guifsec_But.setBackground(  comp.dalsalioInserBackg  );		

			jiftext.setSelectionColor(  comp.dalsalioSelecBackg  );		//	Selected from 'LFF'
			jiftex1.setSelectionColor(  comp.dalsalioSelecBackg  );		//	Selected from 'RTF'
			jiftex2.setSelectionColor(  comp.dalsalioSelecBackg  );		//	Selected half merge list

			comp.dalsalioChangBackg = (Color) q.readObject();

			comp.ignore_Blanklines	= (Boolean) q.readObject(); 

			comp.ignore_Field		= (Boolean) q.readObject(); 

			comp.ignore_Rexps		= (Boolean) q.readObject(); 

			comp.qtrei			= (Integer) q.readObject(); 
			// Replaces the six-slot default array, so its length is whatever was saved.
			comp.qtreis				= (String[]) q.readObject(); 

			comp.ignore_Case_4Merge	 		= (Boolean) q.readObject(); 
			comp.ignore_Whitespace_4Merge	= (Boolean) q.readObject(); 
			comp.ignore_Blanklines_4Merge	= (Boolean) q.readObject(); 
			comp.ignore_Field_4Merge 		= (Boolean) q.readObject(); 
			comp.ignore_Rexps_4Merge 		= (Boolean) q.readObject(); 
			comp.igno_Typs					= (String) q.readObject(); 
			Point i_frlocation;
			i_frlocation				= (Point) q.readObject(); 
			comp.O_frlocation	=	i_frlocation	;

			Boolean i_show_Obar             = (Boolean) q.readObject(); 
			comp.viewObar.setSelected( i_show_Obar  );		
			if	(	comp.viewObar.isSelected()	==	false	) {
		
				comp.guifopvb	.setVisible(        false);
		
			}
			
			comp.show_Idif			= (Boolean) q.readObject(); 
			comp.show_Ipct			= (Integer) q.readObject(); 
			comp.show_Istr			= (Boolean) q.readObject(); 
			comp.show_Ichr			= (Boolean) q.readObject(); 
			
			Boolean i_show_Ebar             = (Boolean) q.readObject(); 
			comp.viewEbar.setSelected( i_show_Ebar  );		
			if	(	comp.viewEbar.isSelected()	==	false	) {
		
				comp.guifedib	.setVisible(        false);
		
			}

			comp.show_Mats			= (Boolean) q.readObject(); 
			comp.show_Adds			= (Boolean) q.readObject(); 
			comp.show_Dels			= (Boolean) q.readObject(); 
			comp.show_Chgs			= (Boolean) q.readObject(); 
	
			Boolean i_show_Nbar             = (Boolean) q.readObject(); 
			comp.viewNbar.setSelected( i_show_Nbar  );		
			if	(	comp.viewNbar.isSelected()	==	false	) {
		
				comp.guifnavb	.setVisible(        false);
				comp.mrgList		.setVisible(        false);
		
			}
			
			Boolean i_show_Ybar             = (Boolean) q.readObject(); 
			comp.viewYbar.setSelected( i_show_Ybar  );		
			if	(	comp.viewYbar.isSelected()	==	false	) {
		
				comp.guifstyb	.setVisible(        false);
		
			}		
			
			Boolean i_show_Vbar             = (Boolean) q.readObject(); 
			comp.viewVbar.setSelected( i_show_Vbar  );		
			
			if	(	comp.viewVbar.isSelected()	==	false	) {
		
				comp.guifvewb	.setVisible(        false);
		
			}
			
			Boolean i_show_Cbar             = (Boolean) q.readObject(); 
			comp.viewCbar.setSelected( i_show_Cbar  );		
			
			if	(	comp.viewCbar.isSelected()	==	false	) {
		
				comp.guifcedb	.setVisible(        false);
		
			}
			
			shiftPos	=	(String) q.readObject(); 
			// Only the "Neu" and "Rev" prefixes change the button. "Drive" or any other value
			// leaves the icon and tooltip untouched.
			if (shiftPos.startsWith("Neu")	) {
				
				shifButton.setIcon(		new ImageIcon(getClass().getResource(	"buttonicons/ShiftN.gif"	)	)	);
				shifButton.setToolTipText(	ReBu.grbGet("tb_ShiN.text")	);
				
			}
			else
			if (shiftPos.startsWith("Rev")	) {
				
				shifButton.setIcon(		new ImageIcon(getClass().getResource(	"buttonicons/ShiftR.gif"	)	)	);
				shifButton.setToolTipText(	ReBu.grbGet("tb_ShiR.text")	);
				
			}
			
			comp.igno_Fils			= (String) q.readObject(); 
			
			yBarint				= (Boolean) q.readObject(); 
			
			vBarint				= (Boolean) q.readObject(); 
			
			nBarint				= (Boolean) q.readObject(); 
			
			comp.show_Dfon			= (Boolean) q.readObject(); 
			
			//	put back the tool bars
			
		    guiftbar	.removeAll();
		    guifobar	.removeAll();

      		if	(	viewTbar.isSelected()	)	{

				guiftbar.add(   guiftolb);

      		}

      		if	(	viewEbar.isSelected()	)	{

				guiftbar.add(   guifedib);

      		}
		    
      		if	(	viewObar.isSelected()	)	{

				guiftbar.add(   guifopvb);

      		}

			// The *Barint flags choose the row for each bar: true puts it in the main bar, false
			// in the second one.
			if	(	viewYbar.isSelected()	)	{

				if	(	yBarint	)	{
				
					guiftbar.add(   guifstyb);
				}
				else{
				
					guifobar.add(   guifstyb);
				}
			}
			
			if	(	viewVbar.isSelected()	)	{

				if	(	vBarint	)	{
				
					guiftbar.add(   guifvewb);
				}
				else{
				
					guifobar.add(   guifvewb);				
				
				}
			}
			
			if	(	viewNbar.isSelected()	)	{
					
				if	(	nBarint	)	{
				
					// The merge list always travels with the navigation bar.
					guiftbar.add(   guifnavb);   
					guiftbar.add(   mrgList );					
				}
				else{
				
					guifobar.add(   guifnavb);   
					guifobar.add(   mrgList );					
				}
			}
			
			// Added last on every path, so the help button always ends the second bar.
			guifobar.add(	helpButton	);
			
			//	column widths for the JTables
			
			Integer	i_firJT_nam_wid = (Integer) q.readObject(); 
			Integer	i_firJT_siz_wid = (Integer) q.readObject(); 
			Integer	i_firJT_mod_wid = (Integer) q.readObject(); 
			
			Integer	i_secJT_nam_wid = (Integer) q.readObject(); 
			Integer	i_secJT_siz_wid = (Integer) q.readObject(); 
			Integer	i_secJT_mod_wid = (Integer) q.readObject(); 
			
			Integer	i_togJT_nam_wid = (Integer) q.readObject(); 
			Integer	i_togJT_firsiz_wid = (Integer) q.readObject(); 
			Integer	i_togJT_firmod_wid = (Integer) q.readObject(); 
			Integer	i_togJT_secsiz_wid = (Integer) q.readObject(); 
			Integer	i_togJT_secmod_wid = (Integer) q.readObject(); 
			
			firJT_nam_wid = i_firJT_nam_wid; 
			firJT_siz_wid = i_firJT_siz_wid; 
			firJT_mod_wid = i_firJT_mod_wid; 

			secJT_nam_wid = i_secJT_nam_wid; 
			secJT_siz_wid = i_secJT_siz_wid; 
			secJT_mod_wid = i_secJT_mod_wid; 

			togJT_nam_wid = i_togJT_nam_wid; 
			togJT_firsiz_wid = i_togJT_firsiz_wid; 
			togJT_firmod_wid = i_togJT_firmod_wid; 
			togJT_secsiz_wid = i_togJT_secsiz_wid; 
			togJT_secmod_wid = i_togJT_secmod_wid; 
			
			// These entries exist only in the forked settings file. Reading them from the normal
			// file would run past its end.
			if	(	forked_Run	) {
			
				Integer	i_serial_No			= (Integer) q.readObject();  
				Integer	i_major_Release		= (Integer) q.readObject();  
				Integer	i_minor_Release		= (Integer) q.readObject();  

				born_On			= (Date) q.readObject();  
				product_Id		= (String) q.readObject();  
				distr_To			= (String) q.readObject();  
				
				Integer	i_key_Type			= (Integer) q.readObject();    
				
				serial_No = i_serial_No; 
				major_Release = i_major_Release; 
				minor_Release = i_minor_Release; 
				
				key_Type = i_key_Type; 
			}
			
			q.close();

		}
		catch(	Exception e	)	{ 

		}
	}

 	//	----------------------------------------------------------------------------------------

	/**
	 *	Get the second compare directory, if any
	 *	@return second compare directory.
	 */
	public	final String	getSecDir(	) {

		return(	sec_CompareDir	);

	}

	// mnemonics are only set when not running under MRJ
	public final JMenuItem createMenuItem(String name, char key) {

		String s = System.getProperty("mrj.version");

        JMenuItem menuItem = null;
        if (s == null) {
            menuItem = new JMenuItem(name, key);
        } else {
            menuItem = new JMenuItem(name);
        }
        return menuItem;
    }	

}
