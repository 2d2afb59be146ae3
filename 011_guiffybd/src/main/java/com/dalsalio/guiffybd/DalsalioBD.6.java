package com.dalsalio.guiffybd;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseWheelListener;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import org.fife.ui.rsyntaxtextarea.RSyntaxDocument;

public class DalsalioBD  extends JSplitPane
											implements MouseWheelListener
							{			// Differences marker pane + TextAreas

    void Set_tog_Attrs() {
        	jifDoct = (RSyntaxDocument)jiftext.getDocument();
        	
			if (!compare_Dirs) {
				if (show_Synt) {
					jifDoct.setTokenBOL(lino_Width*2+1);
					jifDoct.setSyntaxStyle(SyntaxStyle);
				    }
				}
			
			int bol = 1;
			if (tog_Diffs.size() > 0)
				{tog_Diffs.removeAllElements();
				 tod_Diffs.removeAllElements();
				}
			int o3d = 0;
			tog_Diffs_Index = -1;
			tog_lines = 0;
			int enof = 0;
			int enfo = 0;
			String prev = " ";
			String pre1 = " ";
			Position p = null;
			int pos;
		// Each difference adds four entries: start position, start line, end line, end position.
		for (pos = 0; pos<jifDoct.getLength(); pos++)
			{if (pos > 0)
				{bol = 0;
				 if (prev.startsWith("\n"))
					 bol = 1;
				}
			try {prev = jifDoct.getText(pos, 1);} catch (BadLocationException e) {}
			// bol is 1 only on the first character of a line, that is at offset 0 or after a
			// newline. So tog_lines counts lines from 1.
			if (bol != 0)
				{tog_lines++;
				// The marker column is read 2*dKey characters into each line. If that offset is
				// past the end, the exception is swallowed and pre1 keeps the previous line's
				// value.
				try {pre1 = (String)jifDoct.getText(pos+dKey+dKey, 1);} catch (BadLocationException e) {}
				if (pre1.startsWith("<") || pre1.startsWith(">"))
					{if (pre1.startsWith("<") && o3d == 0)
						{o3d = 1; enfo = 1;
						 // Positions move with later edits to the document, so the stored offsets
						 // keep pointing at the same text.
						 try{p = jifDoct.createPosition(pos+dKey+dKey);
					         tog_Diffs.addElement(p);
							 tog_Diffs.addElement(tog_lines);
					         tod_Diffs.addElement(p);
							 tod_Diffs.addElement(tog_lines);
							}
						catch(Exception e) {JOptionPane.showMessageDialog(pcom, 
							e.getClass().getName() + ": " + e.getMessage(),
							"Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
						}
						}
					
					 if (pre1.startsWith(">"))
						{if (o3d == 0)
						    {o3d = 1;
						     try{p = jifDoct.createPosition(pos+dKey+dKey);
						        tog_Diffs.addElement(p);
								tog_Diffs.addElement(tog_lines);
						        tod_Diffs.addElement(p);
								// A run that begins with '>' stores 0 as its start line in
								// tod_Diffs; tog_Diffs keeps the real line.
								tod_Diffs.addElement(0);
							   }
						    catch(Exception e)
							   {JOptionPane.showMessageDialog(pcom, 
							    e.getClass().getName() + ": " + e.getMessage(),
							    "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
								}
						    }
					     else if (o3d == 1 && enof == 0 && enfo == 1)
						    {enof = tog_lines;
							 enfo = 0;
							}
						} 
					}
				else if (o3d == 1)
					{o3d = 0;
					 // The first unmarked line closes the run. Its line count becomes the end
					 // line, so the end line is one past the last marked line.
					 tog_Diffs.addElement(tog_lines);
					 if (enof == 0)
						{tod_Diffs.addElement(tog_lines);
						}
					 else
						{tod_Diffs.addElement(enof);
						}
					 enof = 0;
					 enfo = 0;

					 try	{
						    // pos is the first character of the unmarked line, so pos-1 is the
						    // newline that ends the last marked line.
						    p = jifDoct.createPosition(pos-1);
					        tog_Diffs.addElement(p);
					        tod_Diffs.addElement(p);
						   } 
					 catch (Exception e) 
						  {JOptionPane.showMessageDialog(pcom, 
					           e.getClass().getName() + ": " + e.getMessage(),
					           "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
						  }
					}
				} 
			}
		// Closes a run that reaches the end of the document. Here pos equals getLength(), so pos-1
		// is the last character.
		if (o3d == 1)
				{o3d = 0;
				 tog_Diffs.addElement(tog_lines);
				 if (enof == 0)
					{tod_Diffs.addElement(tog_lines);
					}
				 else
					{tod_Diffs.addElement(enof);
					}
				 enof = 0;
				 enfo = 0;

				 try	{
					    p = jifDoct.createPosition(pos-1);
				        tog_Diffs.addElement(p);
				        tod_Diffs.addElement(p);
					   } 
				 catch (Exception e) 
					  {JOptionPane.showMessageDialog(pcom, 
				           e.getClass().getName() + ": " + e.getMessage(),
				           "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					  }
				}
			}
	
	void Set_spl_Attrs() {
		int[] aintA = new int[4];
		int[] aintB = new int[4];
			aintA[0]=-11; 
		    aintA[1]=-11; 
			aintA[2]=-11; 
			aintA[3]=-11;
			aintB[0]=-22;
			aintB[1]=-22;
			aintB[2]=-22;
			aintB[3]=-22;
			
			jifDoc1 = (RSyntaxDocument)jiftex1.getDocument();
			 	  
			int isod = 1;
			lastnew = 0;
			longli1 = 0;
			Position p = null;
			if (fir_Diffs.size() > 0)
				{fir_Diffs.removeAllElements();}
		// fir_Posis holds groups of four ints: start offset, start line, end line, end offset. The
		// offsets become Positions in slots 0 and 3, giving the same layout as tog_Diffs. A
		// trailing partial group throws and is reported as Error 002.
		for (int i = 0; i*4 < fir_Posis.size ();i++)
			{try	{int av = ((Integer)fir_Posis.elementAt(i*4+0)).intValue();
				 int al = ((Integer)fir_Posis.elementAt(i*4+1)).intValue();
				 p = jifDoc1.createPosition(av);
				 fir_Diffs.addElement(p);
				 fir_Diffs.addElement(al);
				 int ae = ((Integer)fir_Posis.elementAt(i*4+2)).intValue();
				 int ao = ((Integer)fir_Posis.elementAt(i*4+3)).intValue();
				 fir_Diffs.addElement(ae);
				 p = jifDoc1.createPosition(ao);
				 fir_Diffs.addElement(p);
				}
			 catch (Exception e)
				{JOptionPane.showMessageDialog(pcom,
				 e.getClass().getName() + ": "+e.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
				}
			}
			
			jifDoc2 = (RSyntaxDocument)jiftex2.getDocument();
			
		if (sec_Diffs.size() > 0)
			{sec_Diffs.removeAllElements();}
		// The same conversion for the right document into sec_Diffs.
		for (int i = 0; i*4 < sec_Posis.size ();i++)
			{try{int an = ((Integer)sec_Posis.elementAt(i*4+0)).intValue();
				 int al = ((Integer)sec_Posis.elementAt(i*4+1)).intValue();
				 p = jifDoc2.createPosition(an);
				 sec_Diffs.add(p);
				 sec_Diffs.addElement(al);
				 int ae = ((Integer)sec_Posis.elementAt(i*4+2)).intValue();
				 int ao = ((Integer)sec_Posis.elementAt(i*4+3)).intValue();
				 sec_Diffs.addElement(ae);
				 p = jifDoc2.createPosition(ao);
			     sec_Diffs.addElement(p);
			    } 
			 catch (Exception e) 
			    {JOptionPane.showMessageDialog(pcom, 
			         e.getClass().getName() + ": " + e.getMessage(),
			         "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
			    }
			}
			
		}
	
    /**
     * Bold and italic are set both ways, so a style that is reused after a font change drops flags
     * the new font lacks.
     */
    void Set_TogFont_Styles() {
			StyleConstants.setFontFamily(matchStylt, dalsalioMatchfont.getName());
			StyleConstants.setFontSize(matchStylt, dalsalioMatchfont.getSize());
			if ((dalsalioMatchfont.getStyle() & Font.BOLD) != 0)
				StyleConstants.setBold(matchStylt, true);
			else
				StyleConstants.setBold(matchStylt, false);
			if ((dalsalioMatchfont.getStyle() & Font.ITALIC) != 0) 
				StyleConstants.setItalic(matchStylt, true);
			else
				StyleConstants.setItalic(matchStylt, false);

			StyleConstants.setFontFamily(inserStylt, dalsalioInserfont.getName());
			StyleConstants.setFontSize(inserStylt, dalsalioInserfont.getSize());
			if ((dalsalioInserfont.getStyle() & Font.BOLD) != 0)
				StyleConstants.setBold(inserStylt, true);
			else
				StyleConstants.setBold(inserStylt, false);
			if ((dalsalioInserfont.getStyle() & Font.ITALIC) != 0) 
				StyleConstants.setItalic(inserStylt, true);
			else
				StyleConstants.setItalic(inserStylt, false);

			StyleConstants.setFontFamily(deletStylt, dalsalioDeletfont.getName());
			StyleConstants.setFontSize(deletStylt, dalsalioDeletfont.getSize());
			if ((dalsalioDeletfont.getStyle() & Font.BOLD) != 0)
				StyleConstants.setBold(deletStylt, true);
			else
				StyleConstants.setBold(deletStylt, false);
			if ((dalsalioDeletfont.getStyle() & Font.ITALIC) != 0) 
				StyleConstants.setItalic(deletStylt, true);
			else
				StyleConstants.setItalic(deletStylt, false);
			}

    public void Ndif_Action(String ac) {
		int ft = 3;
		int fh = getFontMetrics(dalsalioMatchfont).getHeight();
		if (!split_View) {
			if (tog_Diffs.size() > 0) {
				tog_Diffs_Index++;
				if (tog_Diffs_Index < 0)
					tog_Diffs_Index = 0;
				// Past the last group the index wraps to 0. It returns first if toolNdif is
				// disabled.
				if (tog_Diffs_Index*4>=tog_Diffs.size()) {
				if (!toolNdif.isEnabled())
					return;
				toolNdif.setEnabled(false);
				int q = 1;
				toolNdif.setEnabled(true);
				if (q == 0)
					{tog_Diffs_Index--;
					 return;
					}
				tog_Diffs_Index = 0;
					 } 
				int  lns = 3; 
				int  lf = 0;
				if (!compare_Dirs) {
					lf = ((Position)tog_Diffs.elementAt(tog_Diffs_Index*4)).getOffset();
					int fn = ((Integer)tog_Diffs.elementAt(tog_Diffs_Index*4+1)).intValue();
					
					// The line is recomputed from the live Position because edits may have shifted
					// it. The stored line number is kept only if that lookup fails.
					try {fn = jiftext.getLineOfOffset(lf);}
					 catch (BadLocationException e) {}
					jtextPos = lf;
					try { tog_Position = jifDoct.createPosition(lf);
					 }
					catch (Exception e) {}
	
					// This scrolls so the difference sits three lines below the top. For example,
					// fh=16 and fn=20 give 272. A negative value for fn<3 is clamped by the scroll
					// bar model.
					int sv = (fn-lns)*fh;
					// For CBclick the positions are updated, but there is no scrolling or
					// repainting.
					if (!ac.equals("CBclick")) {
						togpScroll_Bar.setValue(sv);
						SwingUtilities.invokeLater(new Runnable(){
							public void run () {
								togp.paintImmediately(0, 0, togp.getWidth(), togp.getHeight());
							}
						});
					}
			    }
			}
		}
		
		else {
			if (fir_Diffs.size() > 0) {
				fir_Diffs_Index++;
				if (fir_Diffs_Index < 0)
					fir_Diffs_Index = 0;
				if (fir_Diffs_Index*4>=fir_Diffs.size()) {
				if (!toolNdif.isEnabled())
					return;
				toolNdif.setEnabled(false);
				int q = 1;
				toolNdif.setEnabled(true);
				if (q == 0) 
					{fir_Diffs_Index--;
					 return;
					}
				fir_Diffs_Index = 0;
					 } 
				int  lns = 3; 
				int  lf = ((Position)fir_Diffs.elementAt(fir_Diffs_Index*4)).getOffset();
				int  ln = ((Position)fir_Diffs.elementAt(fir_Diffs_Index*4+3)).getOffset();
				int fn = ((Integer)fir_Diffs.elementAt(fir_Diffs_Index*4+1)).intValue();
				try {fn = jiftex1.getLineOfOffset(lf);}
				 catch (BadLocationException e) {}
				jtex1Pos = lf;
				try { fir_Position = jifDoc1.createPosition(lf);
					 }
				catch (Exception e) {}
				// sec_Diffs is indexed with fir_Diffs_Index. It must hold at least as many groups
				// of four as fir_Diffs.
				int lf2 = ((Position)sec_Diffs.elementAt(fir_Diffs_Index*4)).getOffset();
				jtex2Pos = lf2;
				try { sec_Position = jifDoc2.createPosition(lf2);
					 }
				catch (Exception e) {}

				if (!ac.equals("CBclick")) {
					int guv = (fn-lns)*fh;
					int Line_Numb = fn;
					guifScroll_Bar.setValue(guv);
						 rats = 1;
				// rats is static, so every instance shares it. The runnable posts itself again
				// while rats stays above 0 after its decrement, which delays the repaint by that
				// many event-queue passes.
				SwingUtilities.invokeLater(new Runnable(){
					public void run () {
						rats--;
						if (rats > 0)
							SwingUtilities.invokeLater(this);
						else { 
							// No repaint when the first group is selected at line 7 or later.
							// Below line 7 the container is revalidated before both panes repaint.
							if (fir_Diffs_Index == 0 && Line_Numb >= 7)
								;
							else {	
							if (Line_Numb < 7) {
								gcon.invalidate();
								gcon.validate();
							    }
						    lefp.paintImmediately(0, 0, lefp.getWidth(), lefp.getHeight());
						    rigp.paintImmediately(0, 0, rigp.getWidth(), rigp.getHeight());
					   }
					  }
					 }
				 });
			 }
			}
		}
		if (!ac.equals("CBlist")) {
			int fcc = 0;
			if (!split_View) 
				fcc = tog_Diffs_Index+1;
			else
				fcc = fir_Diffs_Index+1;
			mrgList.setActionCommand("Ndif"); 
			// The list entry is the difference index plus one, clamped to the last item. The
			// action command tells the list's listener which button caused the change.
			while (fcc >= mrgList.getItemCount())
				{fcc--;}
			mrgList.setSelectedIndex(fcc);
		}
	}

    public void Pdif_Action(boolean rect) {
		int ft = 3;
		int fh = getFontMetrics(dalsalioMatchfont).getHeight();
		if (!split_View) {
			if (tog_Diffs.size() > 0) {
				tog_Diffs_Index--;
				if (tog_Diffs_Index < 0) {
				if (!toolPdif.isEnabled()) 
					return;
				toolPdif.setEnabled(false);
				int q = 1;
				toolPdif.setEnabled(true);
				if (q == 0) {
					tog_Diffs_Index++;
					 return; }
				// Moving back from the first group wraps to the last: size/4 - 1.
				tog_Diffs_Index = (tog_Diffs.size()/4)-1;
					}
				int  lns = 3; 
				int  lf = 0;
				if (!compare_Dirs) {
					lf = ((Position)tog_Diffs.elementAt(tog_Diffs_Index*4)).getOffset();
					int fn = ((Integer)tog_Diffs.elementAt(tog_Diffs_Index*4+1)).intValue();
					try{fn = jiftext.getLineOfOffset(lf);}
					 catch (BadLocationException e) {}
					jtextPos = lf;
					try { tog_Position = jifDoct.createPosition(lf);
					 }
					catch (Exception e) {}
					int sv = (fn-lns)*fh;
					togpScroll_Bar.setValue(sv);
					
					SwingUtilities.invokeLater(new Runnable(){
						public void run () {
							togp.paintImmediately(0, 0, togp.getWidth(), togp.getHeight());
						}
					});
				}
			}
		}
		else {
			if (fir_Diffs.size() > 0) {
				fir_Diffs_Index--;
				if (fir_Diffs_Index < 0) {
				if (!toolPdif.isEnabled())
					return;
				toolPdif.setEnabled(false);
				int q = 1;
				toolPdif.setEnabled(true);
				if (q == 0) {
					fir_Diffs_Index++;
					return; }
				fir_Diffs_Index = (fir_Diffs.size()/4)-1;
					 } 
				int  lns = 3;
				// In split view, Pdif moves only when directories are not being compared.
				if (!compare_Dirs) {
					int  lf = ((Position)fir_Diffs.elementAt(fir_Diffs_Index*4)).getOffset();
					int fn = ((Integer)fir_Diffs.elementAt(fir_Diffs_Index*4+1)).intValue();
					try {fn = jiftex1.getLineOfOffset(lf);}
					 catch (BadLocationException e) {}
					jtex1Pos = lf;
					try { fir_Position = jifDoc1.createPosition(lf);
						 }
					catch (Exception e) {}
					int lf2 = ((Position)sec_Diffs.elementAt(fir_Diffs_Index*4)).getOffset();
					jtex2Pos = lf2;
					try { sec_Position = jifDoc2.createPosition(lf2);
						 }
					catch (Exception e) {}
					int guv = (fn-lns)*fh;
					guifScroll_Bar.setValue(guv);
					
					SwingUtilities.invokeLater(new Runnable(){
						public void run () {
							lefp.paintImmediately(0, 0, lefp.getWidth(), lefp.getHeight());
							rigp.paintImmediately(0, 0, rigp.getWidth(), rigp.getHeight());
						}
					});
				}
			}
		}
		// This checks curr_Act, not a parameter as Ndif_Action does.
		if (!curr_Act.equals("CBlist")) {
			int fcc = 0;
			if (!split_View) 
				fcc = tog_Diffs_Index+1;
			else
				fcc = fir_Diffs_Index+1;
			mrgList.setActionCommand("Pdif"); 
			while (fcc >= mrgList.getItemCount())
				{fcc--;}
			mrgList.setSelectedIndex(fcc);
		}
	}

    public void Edit1_Action() {
		RePaint_Immed();
		// EditU_Action runs when no editor is set. The checks after it return if it left
		// edit_Using null or empty.
		if (edit_Using == null) 
			{EditU_Action();}
		else if (edit_Using.length() < 1) 
			{EditU_Action();}
		if (edit_Using == null) {return;}
		if (edit_Using.length() < 1) {return;}
		if (fir_pathName == null) {return;}
		EditUsingExec(fir_pathName);
	}

    public void Edit2_Action() {
		RePaint_Immed();
		if (edit_Using == null) 
			{EditU_Action();}
		else if (edit_Using.length() < 1) 
			{EditU_Action();}
		if (edit_Using == null) {return;}
		if (edit_Using.length() < 1) {return;}
		if (sec_pathName == null) {return;}
		EditUsingExec(sec_pathName);
	}

    /**
     * Countdown of event-queue passes before the split-view repaint in Ndif_Action.
     */
    static int rats = 0;

	// Other elements of this object
    Container gcon; // The container object.
    Component pcom;
	JTogpScroll togp = null;
	JGuifScroll lefp = null;
	JGuifScroll rigp = null;
	public JComboBox<String> mrgList;
	public JScrollBar guifScroll_Bar = null; // Split view scroll bar
	public JScrollBar togpScroll_Bar = null; // Vertical differences scroll bar
	public String fir_pathName = null;
	public String sec_pathName = null;
	public boolean show_Synt = false;
	public String edit_Using = "";
	public Font dalsalioMatchfont;
	public Font dalsalioInserfont;
	public Font dalsalioDeletfont;
	public String SyntaxStyle = "text/plain";
    	RSyntaxDocument jifDoct; // Differences jiftext.getDocument()
    	RSyntaxDocument jifDoc1; // Left jiftex1.getDocument()
    	RSyntaxDocument jifDoc2; // Right jiftex2.getDocument()
	Style matchStylt;
	Style inserStylt;
	Style deletStylt;
	GTextArea jiftext;
	GTextArea jiftex1;
	GTextArea jiftex2;
	Vector fir_Posis = new Vector<>(10, 100);
	Vector sec_Posis = new Vector<>(10, 100);
	int dKey;
	public boolean split_View = true;
	int lino_Width;
	int lastnew;
	int longli1;
	public boolean compare_Dirs = false; // If this is set to TRUE we are comparing directories
	int jtextPos = -1;
	/**
	 * Groups of four: start Position, start line, end line, end Position. tog_Diffs_Index counts
	 * groups, not elements.
	 */
	Vector tog_Diffs = new Vector<>(10, 100);
	public Vector fir_Diffs = new Vector<>(10, 100);
	Vector sec_Diffs = new Vector<>(10, 100);
	int tog_Diffs_Index = -1;
	int fir_Diffs_Index = -1;
	Position tog_Position;
	Position fir_Position;
	Position sec_Position;
	/**
	 * Same layout as tog_Diffs, except the start line can be 0 and the end line can be the first
	 * '>' line of a run.
	 */
	Vector tod_Diffs = new Vector<>(10, 100);
	int tog_lines = 0;
	int jtex1Pos = -1;
	int jtex2Pos = -1;
	public String curr_Act = "init";
	
	JMenuItem toolNdif = gmenuit(ReBu.grbGet("mi_Ndif-.text"), ReBu.grbGetc("mi_Ndif-.key"));
	JMenuItem toolPdif = gmenuit(ReBu.grbGet("mi_Pdif-.text"), ReBu.grbGetc("mi_Pdif-.key"));

}
