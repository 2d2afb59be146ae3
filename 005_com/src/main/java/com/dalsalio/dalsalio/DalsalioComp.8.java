package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

 public class DalsalioComp extends JSplitPane 
 {
 	public JSplitPane mrgsp=null;// Merge configuration pane
 	public JPanel guifsrak; // Status Bar Panel
	public JPanel guiffrak; // File Header Panel
	public JComboBox mrgList; // List used by Merge
	public JToolBar guiftolb; // Top Tool Bar Panel
	public JToolBar guifedib; // File Edit Tool Bar Panel
	public JToolBar guifnavb; // File Navigate Tool Bar Panel
	public JToolBar guifopvb; // Options Tool Bar Panel
	public JToolBar guifstyb; // Styles Tool Bar Panel
	public JToolBar guifvewb; // View Tool Bar Panel
	public JToolBar guifcedb; // Copy/Edit Tool Bar Panel

 	
 	public static final Color DC_match = new Color(12, 12, 12);
 	public static final Color DC_matcg = new Color(248, 244, 244);
    public static final Color DC_delet = new Color(204, 102, 0);
 	public static final Color DC_deleg = new Color(235, 205, 205);
    public static final Color DC_inser = new Color(0, 102, 0);
 	public static final Color DC_inseg = new Color(205, 235, 205);
 	public static final Color DC_chang = new Color(205, 205, 245);
    public static final Color DC_selec = new Color(255, 255, 102);
 	public static final Color DC_seleg = new Color(105, 105, 240);
    public static Font DF_match = new Font("Monospaced", Font.PLAIN, 12);
    public static Font DF_inser = new Font("Monospaced", Font.PLAIN, 12);
    public static Font DF_delet = new Font("Monospaced", Font.PLAIN, 12);


 
    
 	public String shiftPos="Drive"; // Position shown by the shift button
    public Frame afr;
    public Component pcom;
    public JTextArea jiftex1;
    public JTextArea jiftex2;

    public JScrollBar guifScroll_Bar=null;
 	public JGuifMeter guiftog_Scm=null;
 	public JGuifMeter guif1st_Scm=null;
 	public JGuifMeter guif2nd_Scm=null;
    public JScrollBar togpScroll_Bar=null;

    public String Compare_Act_Next=null;
    public boolean ignore_Case=false;
 	public boolean ignore_Whitespace=false;
 	public boolean ignore_Blanklines=false;
 	public boolean ignore_Case_4Merge=false;
 	public boolean ignore_Whitespace_4Merge=false;
 	public boolean ignore_Blanklines_4Merge=false;
 	public int tabsat=8;
    public boolean show_Only=false;
 	public boolean show_Text=false;
    public int context=8;
 	public boolean show_Lino=true;
    public boolean show_Idif=true;
 	public int show_Ipct=50;
 	public boolean show_Istr=true;
 	public boolean show_Ichr=false;
    public boolean show_Subs=false;
 	public boolean show_Dfon=false;
 	public boolean show_Mats=true;
    public boolean show_Adds=true;
 	public boolean show_Dels=true;
 	public boolean show_Chgs=true;
    public String igno_Subs=null;
    public String igno_Fils=null;
 	public String igno_Typs=null;
 	public boolean igno_mdat=true;
 	public boolean igno_Fsiz=true;
 	public boolean veri_Cbxb=false;
    public boolean veri_Ctxt=true;
 	public boolean ignore_Field=false;
 	public boolean ignore_Rexps=false;
 	public boolean ignore_Field_4Merge=false;
 	public boolean ignore_Rexps_4Merge=false;
    public int ifld_Begi=0;
 	public int ifld_Endi=0;
    public boolean jiff_Onsw=false;
    public int smat_Exts=0;
    public boolean asav_Sets_Prompt=true;
    public boolean asav_Sets_Quiet=false;

    public Font dalsalioMatchfont;
 	public Font dalsalioInserfont;
 	public Font dalsalioDeletfont;
 	public Color dalsalioMatchBackg;
 	public Color dalsalioMatchColor;
 	public Color dalsalioInserBackg;
 	public Color dalsalioInserColor;
 	public Color dalsalioDeletBackg;
 	public Color dalsalioDeletColor;
 	public Color dalsalioChangBackg;
 	public Color dalsalioSelecBackg;
 	public Color dalsalioSelecColor;

    public Document jifDoc1;
 	public Document jifDoc2;

 	public boolean split_View = true;
 	public boolean split_Vert = true;
    public int dKey;
	public boolean compare_Dirs = false;
	public boolean fir_Is_Dirty = false;
 	public boolean sec_Is_Dirty = false;
 	public Rectangle O_frBounds = new Rectangle(640, 480);
 	public Rectangle O_guBounds = new Rectangle(634, 306);
	public int tog_lines = 0;
    
    /**
     * Holds four Positions per difference in doc 1: slot index*4+0 marks the block start and
     * index*4+3 its end. Positions follow later edits, so the offsets stay right after text is
     * inserted or removed above them.
     */
    public Vector fir_Diffs = new Vector(10, 100);
 	/**
 	 * -1 means no current difference; Rep1_Action and Rep2_Action then do nothing.
 	 */
 	public int fir_Diffs_Index = -1;
	public int fir_lines = 0;
	/**
	 * Uses the same four-slot layout as fir_Diffs, but for doc 2. It is addressed with
	 * fir_Diffs_Index, so both vectors must keep equal slot counts.
	 */
	public Vector sec_Diffs = new Vector(10, 100);
	public String EOL_options = "\n";

	/** 
	 * Remember user preference for character encoding.
	 */
 	public String file_Encoding = null; // Input file encoding
 	public String save_Encoding = null; // HTML file encoding

 	public boolean merge3Way = false;     // 3 way merge
 	public boolean auto_Diff = false;
 	public boolean auto_Html = false;     // Save HTML to auto_Html_fileName without a dialog
    public boolean auto_Merg = false;
 	public boolean auto_RCS = false;
    
    public JCheckBox viewTbar;
 	public JCheckBox viewEbar;
 	public JCheckBox viewNbar;
 	public JCheckBox viewObar;
 	public JCheckBox viewYbar;
 	public JCheckBox viewVbar;
 	public JCheckBox viewCbar;
 	public JCheckBoxMenuItem viewFhdr;
 	public JCheckBoxMenuItem viewSbar;
 	public JCheckBoxMenuItem viewFtre;
 	public JCheckBoxMenuItem viewFopc;

/**
 * Replaces the current difference block in doc 1 with the matching block from doc 2, marks doc 1
 * dirty and rebuilds the block's Positions in fir_Diffs.
 */
public final void Rep1_Action()
{
    // Replacing works only in the split two-pane compare view with a current difference; while the
    // merge pane is shown it does nothing.
    if (mrgsp.isVisible()==true) return;    
    if (!split_View) return;
    if (fir_Diffs_Index < 0) return;
    int f1of1 = ((Position)fir_Diffs.elementAt((fir_Diffs_Index*4)+0)).getOffset();
    int f1of2 = ((Position)fir_Diffs.elementAt((fir_Diffs_Index*4)+3)).getOffset();
    int f2of1 = ((Position)sec_Diffs.elementAt((fir_Diffs_Index*4)+0)).getOffset();
    int f2of2 = ((Position)sec_Diffs.elementAt((fir_Diffs_Index*4)+3)).getOffset();
    int offset = 0;
    // With line numbers shown, each line carries a prefix dKey characters wide, and the selection
    // start is moved back over it.
    if (this.show_Lino == true) offset = dKey;
    String over = null; String text1 = null; String text2 = null; String over2 = null;
    try 
    {
        over=jiftex1.getText(f1of1,6);text1=jiftex1.getText(f1of2,6);
        over2=jiftex2.getText(f2of1,6);text2=jiftex2.getText(f2of2,6);
    }
       catch(BadLocationException ble) {}
    int offset1 = offset;
    // A block whose start text begins with "|" gets no prefix shift on that side.
    if (over.startsWith("|") == true) offset1 = 0;
    int offset2 = offset;
    if (over2.startsWith("|") == true) offset2 = 0;
    int selectionEnd1 = f1of1-offset1;
    int selectionEnd2 = f2of1-offset2;
    jiftex1.setSelectionStart(selectionEnd1); // Like Selections in TextA
    // The +1 takes the character at the end Position into the selection.
    jiftex1.setSelectionEnd(f1of2+1);
    // Doc 1's block is cut before doc 2's is copied, so the paste below inserts doc 2's text at
    // the old block's start.
    Cut_Action();
    jiftex2.setSelectionStart(selectionEnd2); // Like Selections in TextB
    jiftex2.setSelectionEnd(f2of2+1);
    Copy_Action(); // copies jiftex2 Selection to clipboard
    jiftex1.setCaretPosition(selectionEnd1); // Start of Selection in Doc 1
  
    jiftex1.paste(); // Paste clipboard into DocA
    fir_Is_Dirty = true; 

    // Positions need fixing
    fir_Diffs.removeElementAt((fir_Diffs_Index*4) +0);
    Position offs0 = null;
    // The pasted text opens with doc 2's own line prefix, so the block start sits offset2
    // characters past the paste point, not offset1.
    try { offs0 = jifDoc1.createPosition(selectionEnd1+offset2);} catch(Exception e){}
    fir_Diffs.insertElementAt(offs0,(fir_Diffs_Index*4) +0);
    fir_Diffs.removeElementAt((fir_Diffs_Index*4) +3);
    Position offs1 = null; 
    // The new end is the new start plus the width of doc 2's block after its prefix. Example:
    // selectionEnd1 100, offset2 6, selectionEnd2 200 and f2of2 250 give start 106 and end 106+44
    // = 150.
    int offEnd = selectionEnd1+offset2+(f2of2-selectionEnd2-offset2);
    try { offs1 = jifDoc1.createPosition(offEnd);} catch(Exception e){}
    fir_Diffs.insertElementAt(offs1,(fir_Diffs_Index*4) +3);
   
    // Now move into filed to highlight text correctly
    jiftex2.setSelectionStart(selectionEnd2);
    jiftex2.setSelectionEnd(selectionEnd2);
    if (show_Idif == true) startHiding(true);
    Color bgrncol = null;
    String text = null;
    // The first character of the inserted block picks the paint colour: ">" marks inserted text,
    // anything else deleted text.
    offEnd = selectionEnd1+offset2; // Reset to insertion point of text
    try {text = jiftex1.getText(offEnd,1);}catch(BadLocationException ble) {}
    FontMetrics fm = getFontMetrics(dalsalioInserfont);
    if (text.startsWith(">") == true)bgrncol=dalsalioInserColor;
    else bgrncol=dalsalioDeletColor;
    // Queued on the event thread so the painter runs after the current event finishes, once the
    // edits above are in place.
    Runnable selectionPainter = new SelectionPainter(bgrncol,offEnd,fm,this);
    SwingUtilities.invokeLater(selectionPainter);
}

/**
 * Reverse of Rep1_Action: doc 1's block replaces doc 2's, doc 2 is marked dirty and sec_Diffs is
 * rebuilt.
 */
public final void Rep2_Action()
{
    if (mrgsp.isVisible()==true) return;
    if (!split_View) return;
    if (fir_Diffs_Index < 0) return;
    int f1of1 = ((Position)fir_Diffs.elementAt((fir_Diffs_Index*4)+0)).getOffset();
    int f1of2 = ((Position)fir_Diffs.elementAt((fir_Diffs_Index*4)+3)).getOffset();
    int f2of1 = ((Position)sec_Diffs.elementAt((fir_Diffs_Index*4)+0)).getOffset();
    int f2of2 = ((Position)sec_Diffs.elementAt((fir_Diffs_Index*4)+3)).getOffset();
    int offset = 0;
    if (show_Lino == true) offset = dKey;
    String over = null; String text1 = null; String text2 = null; String over2 = null;
    try    
    {
        over=jiftex1.getText(f1of1,6);text1=jiftex1.getText(f1of2,6);
        over2=jiftex2.getText(f2of1,6);text2=jiftex2.getText(f2of2,6);
    }
    catch(BadLocationException ble) {}
    int offset1 = offset;
    if (over.startsWith("|") == true) offset1 = 0;
    int offset2 = offset;
    if (over2.startsWith("|") == true) offset2 = 0;
    int selectionEnd1 = f1of1-offset1;
    int selectionEnd2 = f2of1-offset2;
    jiftex2.setSelectionStart(selectionEnd2); // Like Selections in TextB
    jiftex2.setSelectionEnd(f2of2+1);
    Cut_Action();
    jiftex1.setSelectionStart(selectionEnd1); // Like Selections in TextA
    jiftex1.setSelectionEnd(f1of2+1);
    Copy_Action(); // copies jiftex1 Selection to clipboard
    jiftex2.setCaretPosition(selectionEnd2); // Start of Selection in Doc 2
    jiftex2.paste(); // Paste clipboard into DocB
    sec_Is_Dirty = true; 
    
    // Positions need fixing
    sec_Diffs.removeElementAt((fir_Diffs_Index*4) +0);
    Position offs0 = null;
    // The pasted text opens with doc 1's prefix, so the start sits offset1 characters past the
    // paste point.
    try { offs0 = jifDoc2.createPosition(selectionEnd2+offset1);} catch(Exception e){}
    sec_Diffs.insertElementAt(offs0,(fir_Diffs_Index*4) +0);
    sec_Diffs.removeElementAt((fir_Diffs_Index*4) +3);
    Position offs1 = null; 
    // Mirror of Rep1_Action: the end is the new start plus the width of doc 1's block after its
    // prefix.
    int offEnd = selectionEnd2+offset1+(f1of2-selectionEnd1-offset1);
    try { offs1 = jifDoc2.createPosition(offEnd);} catch(Exception e){}
    sec_Diffs.insertElementAt(offs1,(fir_Diffs_Index*4) +3);

                                   
    // Now move into filed to highlight text correctly
    jiftex1.setSelectionStart(selectionEnd1);
    jiftex1.setSelectionEnd(selectionEnd1);
    if (show_Idif == true) startHiding(true);

    Color bgrncol = null;
    String text = null;
    offEnd = selectionEnd2+offset1; // Reset to insertion point of text
    try {text = jiftex2.getText(offEnd,1);}catch(BadLocationException ble) {}
    FontMetrics fm = getFontMetrics(dalsalioInserfont);
    if (text.startsWith(">") == true)bgrncol=dalsalioInserColor;
    else bgrncol=dalsalioDeletColor;
    Runnable highlightPainter = new HighlightPainter(bgrncol,fm,offEnd,this);
    SwingUtilities.invokeLater(highlightPainter);      
}

/**
 * Restores every option, colour, font, toolbar and window size to its default, then offers to
 * rerun the compare when a file is loaded.
 */
public final void Resets_Action()
{
//  Reset options to Default Values
    RePaint_Immed();
    ignore_Case=false;
    ignore_Whitespace=false;
    ignore_Blanklines=false;
    ignore_Case_4Merge=false;
    ignore_Whitespace_4Merge=false;
    ignore_Blanklines_4Merge=false;
    tabsat=8;
    show_Only=false;
    show_Text=false;
    context = 10;
    show_Idif=true;
    show_Ipct=50;
    show_Istr=true;
    show_Ichr=false;
    show_Lino=true;
    Properties temp = System.getProperties(); 
    Properties nwProps = new Properties(temp);
    // The new Properties falls back to the system properties, so EOL_options becomes the platform
    // line separator rather than "\n".
    EOL_options = nwProps.getProperty("line.separator");
    dalsalioMatchfont=DF_match;
    dalsalioInserfont=DF_inser;
    dalsalioDeletfont=DF_delet;
    
    dalsalioMatchBackg=DC_matcg;
    dalsalioMatchColor=DC_match;
    dalsalioInserBackg=DC_inseg;
    dalsalioInserColor=DC_inser;
    dalsalioDeletBackg=DC_deleg;
    dalsalioDeletColor=DC_delet;
    dalsalioChangBackg=DC_chang;
    dalsalioSelecBackg=DC_seleg;
    dalsalioSelecColor=DC_selec;
    split_View = true;
    split_Vert = true;
    guiftolb.setVisible(true); viewTbar.setSelected(true);
    guifedib.setVisible(true); viewEbar.setSelected(true);
    guifopvb.setVisible(true); viewObar.setSelected(true);
    guifstyb.setVisible(true); viewYbar.setSelected(true);
    guifvewb.setVisible(true); viewVbar.setSelected(true);
    guifcedb.setVisible(true); viewCbar.setSelected(true);
    guifnavb.setVisible(true); mrgList.setVisible(true) ; viewNbar.setSelected(true);
    viewSbar.setState(true); guifsrak.setVisible(true);
    viewFhdr.setState(true); guiffrak.setVisible(true);
    show_Subs=false;
    show_Dfon=false;
    show_Mats=true;
    show_Adds=true;
    show_Dels=true;
    show_Chgs=true;
    igno_Subs=null;igno_Fils=null;igno_Typs=null;
    veri_Cbxb=false;
    veri_Ctxt=true;
    igno_mdat=true; igno_Fsiz=true;viewFtre.setState(true);
    viewFopc.setState(true);
    ifld_Begi=0;ifld_Endi=0;
    ignore_Field=false;ignore_Rexps=false;
    ignore_Field_4Merge=false;ignore_Rexps_4Merge=false;
    auto_Diff = false; auto_Html = false; auto_Merg = false; auto_RCS = false;
    jiff_Onsw = false; smat_Exts = 0; 
    asav_Sets_Prompt = true; asav_Sets_Quiet = false; 
    file_Encoding = null; save_Encoding = null; veri_Ctxt = true;
    shiftPos = "Drive";
    // Keeps the shift button's icon and tooltip in step with shiftPos.
    shifButton.setIcon(new ImageIcon(getClass().getResource("buttonicons/ShiftD.gif")));
    shifButton.setToolTipText(ReBu.grbGet("tb_ShiD.text")); 
            
    O_frBounds = new Rectangle(600, 450);
    O_guBounds = new Rectangle(600, 350);
 	
    guifScroll_Bar.setVisible(true);
    togpScroll_Bar.setVisible(false);
    guiftog_Scm.setVisible(false);
    guif1st_Scm.setVisible(true);
    guif2nd_Scm.setVisible(true);
    Refr_Action();
    if (tog_lines!=0 || fir_lines!= 0) // A File is loaded - prompt for refresh
    {
        if (JOptionPane.showConfirmDialog(pcom, ReBu.grbGet
            ("cd_ReDoComp.text"), ReBu.grbGet
            ("cd_ReDoComp.title"), JOptionPane.YES_NO_OPTION, 
            JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
    	{   return;}
    	// In merge mode the compare is rerun with Compare_Act_Next naming the merge that follows
    	// it; otherwise the file or directory compare is repeated.
    	if (mrgsp.isVisible()==true)
        {
            if (merge3Way == true)
            {            
                Compare_Act_Next="merge3Way";compare_Dirs=false;Compare_Action(true);
            }
            else
            {
                Compare_Act_Next="merge_Action"; compare_Dirs=false;Compare_Action(true);
            }
        }
   	    else
   	    {
    	    if (compare_Dirs == false)
    	    {
                Compare_Act_Next = null; Compare_Action(false); 
            }
            else Dir_CompSel_Action();
    	}
    }
}

public final int Sav1AS_Action()
{
    // DalsalioSaveActs is built on first use and then shared by all the save actions.
    if (saveActs==null) saveActs = new DalsalioSaveActs(afr,this);
	int stat= saveActs.runSaveAs1(func_Eval,serial_No,major_Release,minor_Release,key_Type);
    return stat;
}

public final int Sav2AS_Action()
{
    if (saveActs==null) saveActs = new DalsalioSaveActs(afr, this);
	int stat= saveActs.runSaveAs2(func_Eval,serial_No,major_Release,minor_Release,key_Type);
    return stat;
}

public final void SavHTML_Action()
{
    RePaint_Immed();
	final JFileChooser fd = new JFileChooser();
 	fd.setDialogTitle(ReBu.grbGet("fd_SaveHTM.title"));
 	fd.setMultiSelectionEnabled(false);
 	if (last_Htm_Dir != null) fd.setCurrentDirectory(last_Htm_Dir);
    if (last_FCD_Siz !=null ) fd.setPreferredSize(last_JFC_Siz);
	// With auto_Html and a file name set, the dialog is skipped and that name is used as given.
	if (auto_Html && auto_Html_fileName != null) { File f=new File(auto_Html_fileName);
	sav_fileName = f.getName();sav_pathName = f.getPath();sav_pareName = f.getParent();}
	else
	{
 	    int result = fd.showSaveDialog(afr);
 	    if (result != JFileChooser.APPROVE_OPTION)
 	    {
   		    jifStatus.setText(ReBu.grbGet("sm_SaveHTMCanc"));// Save HTML Cancelled
   		    return;
 	    }
 	    if (fd.getSelectedFile() == null) 
 	    {
   		    jifStatus.setText(ReBu.grbGet("sm_SaveHTMMiss"));// Save HTML Missing
 		    return;
 	    }

        sav_fileName = fd.getSelectedFile().getName();
 	    sav_pathName = fd.getSelectedFile().getPath();
 	    sav_pareName = fd.getSelectedFile().getParent();
	}
 	last_Htm_Dir = fd.getCurrentDirectory();
 	// The chooser's size is recorded only when the dialog was actually shown.
 	if (auto_Html && auto_Html_fileName != null) {}
 	else {last_JFC_Siz = fd.getSize();}
    saveRecents();
 
    File temp = new File(sav_pathName);
 	// In auto_Html mode an existing file is replaced without asking.
 	if (temp.exists() && auto_Html == false) // Make sure the user wants to replace existing file!
 	{
        String tmpl=ReBu.grbGet("cd_SaveRepOK.text");
                  Object[] arg= {sav_pathName};
   		if (JOptionPane.showConfirmDialog(pcom, MessageFormat.
  		  format(tmpl, arg), ReBu.grbGet
                        	  ("cd_SaveHTM.title"), JOptionPane.YES_NO_OPTION, 
                			   JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
		{
      		 jifStatus.setText(ReBu.grbGet("sm_SaveHTMRepOK"));// Save HTML Replace Not OK
      		 return;
		}
 	}
    // Encoding a sample string checks that save_Encoding is supported before any writing starts; a
    // null encoding skips the check.
    if (save_Encoding != null) try { "Bits".getBytes(save_Encoding); } catch (UnsupportedEncodingException ex)
 	{
      
	    String tmpl=ReBu.grbGet("cd_EncodeNA.text");
                  Object[] arg= {save_Encoding};
   		JOptionPane.showMessageDialog(pcom, MessageFormat.
  		  format(tmpl, arg), ReBu.grbGet("cd_EncodeError.title"), 
                			   JOptionPane.ERROR_MESSAGE); 
        return; // an unsupported encoding stops the save
    }
    
 	jifStatus.setText(ReBu.grbGet("sm_SaveHTMUnderway"));// Save HTML now running
 	// Painted at once so the message shows before the work below, without waiting for a queued
 	// repaint.
 	jifStatus.paintImmediately(0, 0, this.jifStatus.getWidth(), this.jifStatus.getHeight());
 	HtmlWriter htmlw = new HtmlWriter();
 	htmlw.setColorsAndFonts(dalsalioMatchBackg,dalsalioMatchColor,dalsalioDeletColor,dalsalioInserColor,
    dalsalioMatchfont,dalsalioDeletfont,dalsalioInserfont);
 	htmlw.setEncodingAndEol(save_Encoding, w_fileSeparator, EOL_options);
 	htmlw.setSourcesAndData(sav_fileName,sav_pathName,sav_pareName,afr,
 	this,fir_pathName,sec_pathName,this.dSiz, 
 	this.d1in, this.d2in, this.dKey, this.ddata, this.ddat1, this.ddat2);
 	
 	jifStatus.setText(ReBu.grbGet("sm_SaveHTMFin"));// Save HTML completed
 	return;
	
}

/**
 * Returns the save status; selectFirstSide quits the application when it is 0.
 */
public final int SavMerg_Action()
{
    if (saveActs==null) saveActs = new DalsalioSaveActs(afr, this);
    int saveMst = saveActs.runSaveMerge(func_Eval,serial_No,major_Release,minor_Release,key_Type);
	return saveMst;
}

public final void SavRCS_Action()
{
    if (saveActs==null) saveActs = new DalsalioSaveActs(afr, this);
	saveActs.runSaveRcs(goodKey);
	
}

public final void Search_Action()
{
    RePaint_Immed();
    // The help set is loaded once and kept in dalsalioHS. If loading throws an Exception, it is
    // reported on stderr and no help is shown.
    if (dalsalioHS == null) 
    {
        try 
        {
            // The class is looked up once and cached in dalsalioClass; its class loader is the one
            // HelpSet uses to find the help resources.
            Class cl = (dalsalioClass == null) ?
                (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp")) :
                dalsalioClass;
            ClassLoader cl2 = cl.getClassLoader();
            URL hsURL = getClass().getResource("help/DalsalioHelp.hs");
            dalsalioHS = new HelpSet(cl2, hsURL);
        } 
            catch (Exception ee) 
            {
                System.err.println( "Help Set help/DalsalioHelp not found");
                return;
            }   
            catch (ExceptionInInitializerError ee) 
            {
                System.err.println( "initialization error:" );
                ee.getException().printStackTrace();
            }    
    }        
 	
    dalsalioHB = dalsalioHS.createHelpBroker();
    // Opens the help window on its Search view.
    dalsalioHB.setCurrentView("Search");
    dalsalioHB.setDisplayed(true);
}

/**
 * Acts only while the merge pane is shown. It runs the merge if it is not yet done; otherwise it
 * saves the merge and quits when the save returns 0.
 */
public final void selectFirstSide()
{
    guif1st_But_WasSelected = true;
    guif2nd_But_WasSelected = false;
    if (mrgsp.isVisible()==true)
    {            
        if (mergeDone == false)
        {
            // DalsalioMerge is created once and reused on later calls.
            if (gufMerge == null) gufMerge = new DalsalioMerge(this);
            gufMerge.runMerge();
        }
        else
        {
            int n = SavMerg_Action();
            if (n == 0) quitApp();
        }                            
    } 
}
        
/**
 * In merge mode, once the merge is done, quits without saving. When merge_Is_Dirty is set, the
 * user must confirm with Yes first.
 */
public final void selectSecondSide()
{
    guif1st_But_WasSelected = false;
    guif2nd_But_WasSelected = true;
    if (mrgsp.isVisible()==true)
    {            
        if (mergeDone == false)
        {            
            if (gufMerge == null) gufMerge = new DalsalioMerge(this);
            gufMerge.runMerge();
        }
        else
        {
            if (merge_Is_Dirty == true)
            {
                int result = JOptionPane.showConfirmDialog(pcom, ReBu.grbGet("cd_MergeFile.text"),
                    ReBu.grbGet("cd_MergeFile.title"), JOptionPane.YES_NO_OPTION, 
                     JOptionPane.WARNING_MESSAGE);
                if (result != JOptionPane.YES_OPTION) return;
            }
            quitApp();
        }
    }
}

public final void selectAllLeft()
{
    // Clears any selection in the other pane first, so only one pane shows a selection; doc 1 is
    // then selected from 0 to d1in.
    if (jiftex2.getSelectionStart() != jiftex2.getSelectionEnd()) jiftex2.setCaretPosition(0);
    jiftex1.setSelectionStart(0);
    jiftex1.setSelectionEnd(d1in);
}

public final void selectAllRight()
{
    // Mirror of selectAllLeft for the right pane, selecting from 0 to d2in.
    if (jiftex1.getSelectionStart() != jiftex1.getSelectionEnd()) jiftex1.setCaretPosition(0);
    jiftex2.setSelectionStart(0);
    jiftex2.setSelectionEnd(d2in);
}

public final void selectAllText()
{
    jiftext.setSelectionStart(0);
    jiftext.setSelectionEnd(dSiz);
}

 }
