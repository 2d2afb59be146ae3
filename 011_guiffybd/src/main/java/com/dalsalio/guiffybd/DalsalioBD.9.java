package com.dalsalio.guiffybd;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class DalsalioBD extends JSplitPane implements MouseWheelListener {

	DalsalioBD        this_dalsalio;
	JPanel          guifPbotl = null;
	DalsalioInit      GuifInit = null;    // Dalsalio Lazy Initializer
	DalsalioWorker    gw = null;

	GTextArea	    jiftext;
	GTextArea	    jiftex1;
	GTextArea	    jiftex2;
	public JPanel   guifsrak;
	JLabel		    jifStatus;
	JProgressBar	jifProgress;
	JButton		    jifCancel;

	public JPanel	guiffrak;
	public JTextField	guiffir_But;
	public String		fir_buttName=null;
	public JTextField	guifsec_But;
	public String		sec_buttName=null;
	public String		pms=null;
	public String		hms=null;
	JTextField          guifDif_But;
	public String		dif_buttName=null;
	public JComboBox<String>
					    mrgList;
	public JScrollBar guifScroll_Bar = null;
	public JGuifMeter  guiftog_Scm = null;
	public JGuifMeter  guif1st_Scm = null;
	public JGuifMeter  guif2nd_Scm = null;
	public JScrollBar  togpScroll_Bar = null;
	JScrollBar  sphoScroll_Bar = null;
	
	Container   gcon;
	Component   pcom;

	String      w_fileSeparator;
	String      user_Home;
	String      ud_userhome = null;
	String      dalsalio_Prefs = ".guiffybd";
	File        last_1st_Dir = null;
	File        last_2nd_Dir = null;
	File        last_1st_Pth = null;
	File        last_2nd_Pth = null;
	Dimension   last_FCD_Siz = null;
	Dimension   last_JFC_Siz = null;

	public boolean show_Only = false;
	public boolean show_Text = true;
	public int context = 16;
	public boolean show_When = true;
	public int whenAt = 128;

	public boolean show_Idif = true;
	public int show_Ipct = 50;
	public boolean show_Istr = false;
	public boolean show_Ichr = true;
	public boolean show_Char = true;
	public String edit_Using = "";
	public Color dalsalioMatchBackg;
	public Color dalsalioMatchColor;
	public Color dalsalioSelecBackg;

	public boolean split_View = true;
	public boolean split_Vert = true;
	public boolean view_Memm = false;

	Vector recent1stFilesVec = new Vector(8);
	Vector recent2ndFilesVec = new Vector(8);
	Vector histFirFilesVec   = new Vector(50);
	Vector histSecFilesVec   = new Vector(50);

	public int  number_of_Screens = 0;
	/**
	 * Starts with room for 10 elements and grows by 100 at a time.
	 */
	Vector      tog_Diffs = new Vector(10,100);
	Vector      tod_Diffs = new Vector(10,100);
	public Vector fir_Diffs = new Vector(10,100);
	Vector      sec_Diffs = new Vector(10,100);

	static int rats = 0;
	String LAFName = " ";
	String OSName = " ";
	int mouseWheelVertAccum = 0;
	int mouseWheelHoriAccum = 0;
	int stallfly;

	Biffy         biffer = null;

	JMenuItem optsShow  = gmenuit(ReBu.grbGet("mi_Show-.text"), ReBu.grbGetc("mi_Show-.key"));
	JMenuItem viewRelo = gmenuit(ReBu.grbGet("mi_Vrelo.text"), ReBu.grbGetc("mi_Vrelo.key"));
	JMenuItem toolNdif = gmenuit(ReBu.grbGet("mi_Ndif-.text"), ReBu.grbGetc("mi_Ndif-.key"));
	JMenuItem toolPdif = gmenuit(ReBu.grbGet("mi_Pdif-.text"), ReBu.grbGetc("mi_Pdif-.key"));
	JMenuBar            guiffbar;
	JPanel              guiftbar;
	JButton         refrButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/refresh.png")));
	JButton         showButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/show.png")));

	void setButSize(JButton but, Dimension siz){
		// When the look-and-feel name starts with CDE/Motif, button sizes are left to the look and
		// feel.
		if (LAFName.startsWith("CDE/Motif")) return;

		but.setMaximumSize(siz);
		but.setMinimumSize(siz);
		but.setPreferredSize(siz);
		return;
	}

	/**
	 * Walks up the parent chain and returns the first Frame found, or null if there is none.
	 */
	public static Frame getFrameForComponent(Component c) {
		if(c==null) return null;
		if(c instanceof Frame) {
			return (Frame)c;
	   }
		return getFrameForComponent(c.getParent());
	}

	public void doaCancel() {
		System.err.println("Cancel hit");
		jifCancel_wasHit = true;
		jifCancel.setVisible(false);
		if (biffer != null) biffer.interrupt();
		// Unlike biffer, gw is expected to be non-null here.
		gw.interrupt();
		// The Runnable posts itself again until rats reaches zero, so the reset runs on the
		// eleventh pass. rats is static, so a cancel in any instance restarts the shared
		// countdown.
		rats = 11;
		// let pending events drain for a few cycles before resetting the view
		SwingUtilities.invokeLater(
		 new Runnable() {
			public void run() {
				rats--;
				if (rats > 0) {
					SwingUtilities.invokeLater(this);
					return;
				}

				pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				int statusWid = jifStatus.getWidth();
				int statusHei = jifStatus.getHeight();
				jifProgress.setVisible(false);
				guifsrak.validate();
				jifProgress.paintImmediately(0,0,statusWid,statusHei);
				jifStatus.setText(ReBu.grbGet("sm_FileCompCan"));
				jifStatus.paintImmediately(0,0,statusWid,statusHei);
				jiftext.setText(new String(" "));
				jiftex1.setText(new String(" "));
				jiftex2.setText(new String(" "));
				jiftext.setBackground(dalsalioMatchBackg);
				jiftex1.setBackground(dalsalioMatchBackg);
				jiftex2.setBackground(dalsalioMatchBackg);
				mrgList.removeAllItems(); mrgList.addItem("<...>");
				// tod_Diffs is cleared together with tog_Diffs, and only when tog_Diffs has
				// entries.
				if (tog_Diffs.size() > 0) {
					tog_Diffs.removeAllElements();
					tod_Diffs.removeAllElements();
				}
				if (fir_Diffs.size() > 0) fir_Diffs.removeAllElements();
				if (sec_Diffs.size() > 0) sec_Diffs.removeAllElements();
				
				optsShow.setEnabled(true);
				showButton.setEnabled(true);
				refrButton.setEnabled(false);
				viewRelo.setEnabled(false);
				mrgList.setEnabled(false);
				toolNdif.setEnabled(false);
				toolPdif.setEnabled(false);
			}
		}
	);
	}

	boolean jifCancel_wasHit = false;
	public void runLazyInit() {
		GuifInit = new DalsalioInit(this_dalsalio);
		GuifInit.runInit();
	}
	
	ComponentListener Dalsalio_Resized = new ComponentAdapter() {
		@Override
		public void componentResized(ComponentEvent e) {
			reWrapBars(0);
			// The divider goes back to the middle on every resize, dropping any position the user
			// set.
			this_dalsalio.setDividerLocation(0.5);
			RePaint_Immed();
			gcon.invalidate();
			gcon.validate();
		}
	};

	public void RePaint_Immed() {
		jiftext.setSelectionColor(dalsalioSelecBackg);  
		jiftex1.setSelectionColor(dalsalioSelecBackg);  
		jiftex2.setSelectionColor(dalsalioSelecBackg);  
		this.paintImmediately(0,0, this.getWidth(),this.getHeight());
		format_Headers();
		guiffrak.paintImmediately(0,0, guiffrak.getWidth(),guiffrak.getHeight());
		guifPbotl.paintImmediately(0, 0, guifPbotl.getWidth(), guifPbotl.getHeight());
		guiftbar.paintImmediately(0,0, guiftbar.getWidth(),guiftbar.getHeight());
		guiffbar.paintImmediately(0,0, guiffbar.getWidth(),guiffbar.getHeight());
		sphoScroll_Bar.paintImmediately(0, 0, sphoScroll_Bar.getWidth(), sphoScroll_Bar.getHeight());
		jifStatus.paintImmediately(0,0, jifStatus.getWidth(),jifStatus.getHeight());
		// Only the scroll bar and meters of the current view mode are painted.
		if (!split_View) {
			togpScroll_Bar.paintImmediately(0, 0, togpScroll_Bar.getWidth(), togpScroll_Bar.getHeight());
			guiftog_Scm.paintImmediately(0,0,guiftog_Scm.getWidth(),guiftog_Scm.getHeight());
		} else {
			guifScroll_Bar.paintImmediately(0, 0, guifScroll_Bar.getWidth(), guifScroll_Bar.getHeight());
			guif1st_Scm.paintImmediately(0,0,guif1st_Scm.getWidth(),guif1st_Scm.getHeight());
			guif2nd_Scm.paintImmediately(0,0,guif2nd_Scm.getWidth(),guif2nd_Scm.getHeight());
		}
	}

    public void format_Headers() {
		String hedr1 = "                                                                                                                                                                                                                                                          ";
		String hedr2 = "";
		String hedr3 = "";
		int ofs = jifStatus.getFont().getSize();
		Font newfont = jifStatus.getFont();
		// Each name is taken from its field only the first time. Later calls write the stored name
		// back, replacing any edit made in the field.
		if (fir_buttName == null) fir_buttName = guiffir_But.getText();
		guiffir_But.setText(fir_buttName); 

		if (sec_buttName == null) sec_buttName = guifsec_But.getText();
		guifsec_But.setText(sec_buttName);

		if (hms != null) {
			guifDif_But.setToolTipText(hms);
		} else if (pms != null) {
			guifDif_But.setToolTipText(pms + dif_buttName);
		} else {
			guifDif_But.setToolTipText(ReBu.grbGet("bd_DifView")+dif_buttName);
		}

		// With dif_buttName set, the label is hms, else pms followed by dif_buttName, else
		// dif_buttName alone. Without it, the label is hms, else pms, else the default view label.
		String difName = (dif_buttName != null) ? (hms != null) ? hms : (pms != null) ? pms + dif_buttName : dif_buttName : (hms != null) ? hms : (pms != null) ? pms : ReBu.grbGet("bd_DifView");
		guifDif_But.setText(difName);
		guifDif_But.setForeground(dalsalioMatchColor);
		guifDif_But.setBackground(dalsalioMatchBackg);
    }

	public void save_Sets_Now(boolean Audit) {
		reWrapBars(0);
		gcon.validate();
		try {
			ObjectOutputStream guiff_oos = null;
			// Each value is written as its own object, with primitives boxed to Integer or
			// Boolean. Whatever reads DalsalioBDSettings.sob must read them back in exactly this
			// order and with these types.
			FileOutputStream guiff_fos = new FileOutputStream(user_Home
					  + w_fileSeparator + dalsalio_Prefs + w_fileSeparator
					  + "DalsalioBDSettings.sob");
			guiff_oos = new ObjectOutputStream(guiff_fos);

			guiff_oos.writeObject(pcom.getBounds());
			guiff_oos.writeObject(this.getBounds());
			guiff_oos.writeObject(pcom.getLocation());
			guiff_oos.writeObject(number_of_Screens);

			guiff_oos.writeObject(show_Only);
			guiff_oos.writeObject(show_Text);
			guiff_oos.writeObject(context);

			guiff_oos.writeObject(show_When);
			guiff_oos.writeObject(whenAt);

			guiff_oos.writeObject(show_Idif);
			guiff_oos.writeObject(show_Ipct);
			guiff_oos.writeObject(show_Istr);
			guiff_oos.writeObject(show_Ichr);
			guiff_oos.writeObject(show_Char);
			
			guiff_oos.writeObject(split_View);
			guiff_oos.writeObject(split_Vert);
			guiff_oos.writeObject(edit_Using);
			guiff_oos.writeObject(view_Memm);

			guiff_oos.flush();
			guiff_oos.close();
		} catch (IOException e) {
		JOptionPane.showMessageDialog(pcom, e.getClass().getName()+": "+e.getMessage(),
		"Dalsalio Error 007", JOptionPane.ERROR_MESSAGE);
		} // end try/catch
	} // end save_Sets_Now

	void save_file_Lists() {
		try {
			// grfdlid reads this file back one object at a time in the same order, so a field
			// added or moved here has to be matched there.
			FileOutputStream guiff_fos = new FileOutputStream(user_Home
					  + w_fileSeparator + dalsalio_Prefs + w_fileSeparator
					  + "DalsalioBDRecents.sob");

			ObjectOutputStream guiff_oos = new ObjectOutputStream(guiff_fos);

			guiff_oos.writeObject(recent1stFilesVec);
			guiff_oos.writeObject(recent2ndFilesVec);
			guiff_oos.writeObject(last_1st_Dir);
			guiff_oos.writeObject(last_2nd_Dir);
			guiff_oos.writeObject(last_FCD_Siz);
			guiff_oos.writeObject(last_1st_Pth);
			guiff_oos.writeObject(last_2nd_Pth);
			// keep at most 50 history entries
			{ int ivi = histFirFilesVec.size();
				// Removing index 50 repeatedly drops the tail. For example, 53 entries give 3
				// removals and leave the first 50. The trim also shortens the in-memory list, not
				// just the saved copy.
				if (ivi > 50) { for (int je = 50; je < ivi; je++) { histFirFilesVec.removeElementAt(50); } }
			}
			guiff_oos.writeObject(histFirFilesVec);
			{ int ivi = histSecFilesVec.size();
				if (ivi > 50) { for (int je = 50; je < ivi; je++) { histSecFilesVec.removeElementAt(50); } }
			}
			guiff_oos.writeObject(histSecFilesVec);
			guiff_oos.writeObject(last_JFC_Siz);

			guiff_oos.flush();
			guiff_oos.close();
		} catch (IOException e) {
		JOptionPane.showMessageDialog(pcom, e.getClass().getName()+": "+e.getMessage(),
		"Dalsalio Error 007", JOptionPane.ERROR_MESSAGE);
		} // end try/catch
	} // end save_file_Lists

	public boolean l4rk() {
		boolean ready = true;
		// A non-null ud_userhome replaces user_Home in the field, not just for this call.
		if(ud_userhome != null) user_Home = ud_userhome;
	  
		java.io.File guifDir = new java.io.File(user_Home + w_fileSeparator + dalsalio_Prefs);

		if(guifDir == null) System.err.println("File guifDir is null");
		if(!guifDir.exists()) {
			// mkdir creates only the last directory level. The method returns true whatever the
			// outcome.
			guifDir.mkdir();
		}
		return ready;
	}

	public void grfdlid(DalsalioBD gBD) {
		if(ud_userhome != null) user_Home = ud_userhome;
		try {
			FileInputStream guiff_fls = new FileInputStream(user_Home
							  + w_fileSeparator + dalsalio_Prefs + w_fileSeparator
							  + "DalsalioBDRecents.sob");
			ObjectInputStream guiff_oin = new ObjectInputStream(guiff_fls);
	
			gBD.recent1stFilesVec = (Vector) guiff_oin.readObject();
			gBD.recent2ndFilesVec = (Vector) guiff_oin.readObject();
			// The recent-file menus are rebuilt only when the second list is non-empty.
			if (gBD.recent2ndFilesVec.size() > 0) gBD.buildRecentFileMenus();
			File _last_1st_Dir = (File) guiff_oin.readObject();
			// A stored null never overwrites the current value.
			if (_last_1st_Dir != null) last_1st_Dir = _last_1st_Dir;
			_last_1st_Dir = (File) guiff_oin.readObject(); 
			if (_last_1st_Dir != null) last_2nd_Dir = _last_1st_Dir;
			Dimension Last_FCD_Siz = (Dimension) guiff_oin.readObject();
			if (Last_FCD_Siz != null) last_FCD_Siz = Last_FCD_Siz;
			File _last_1st_Pth = (File) guiff_oin.readObject(); 
			if (_last_1st_Pth != null) last_1st_Pth = _last_1st_Pth;
			File _last_2nd_Pth = (File) guiff_oin.readObject(); 
			if (_last_2nd_Pth != null) last_2nd_Pth = _last_2nd_Pth;
			gBD.histFirFilesVec = (Vector) guiff_oin.readObject();
			gBD.histSecFilesVec = (Vector) guiff_oin.readObject();
			Dimension Last_JFC_Siz = (Dimension) guiff_oin.readObject();
			if (Last_JFC_Siz != null) last_JFC_Siz = Last_JFC_Siz;

			guiff_oin.close();
		} catch (Exception e) {
		} // end try/catch

		// seed empty histories from the recent lists
		if (gBD.histFirFilesVec.size() == 0) {
			int kbe = gBD.recent1stFilesVec.size();
			if (kbe > 0) { for (int ije = 0; ije < kbe; ije++) {
				gBD.histFirFilesVec.addElement(gBD.recent1stFilesVec.elementAt(ije)); } }
		}
		if (gBD.histSecFilesVec.size() == 0) {
			int kbe = gBD.recent2ndFilesVec.size();
			if (kbe > 0) { for (int ije = 0; ije < kbe; ije++) {
				gBD.histSecFilesVec.addElement(gBD.recent2ndFilesVec.elementAt(ije)); } }
		}
	}  // end grfdlid
	
	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		int scrollAmount = e.getScrollAmount();
		final int finscrolltype = e.getScrollType();
		int unitsToScroll = e.getUnitsToScroll();
		int mouseWheelNotches = e.getWheelRotation();
		final int halter = 3;
		boolean alter1 = e.isAltDown();
		boolean alter2 = e.isControlDown();
		boolean alter3 = e.isShiftDown();
		int finscrollvertical = 1;
		// shift turns the wheel into horizontal scrolling
		if (alter3) { finscrollvertical = 0; }

		if (finscrollvertical == 1) {
			// getUnitsToScroll already combines notches with the scroll amount, and it is negative
			// when scrolling up.
			mouseWheelVertAccum += unitsToScroll;
		} else {
			mouseWheelHoriAccum += unitsToScroll;
		}
		// Every new event resets the countdown. The scroll happens only after three idle
		// event-queue cycles (one on Mac), so a burst of wheel events becomes a single scroll.
		stallfly = halter;
		if (OSName.startsWith("Mac")) stallfly = 1;
		final boolean finscrollvertical1 = (finscrollvertical == 1);
		// defer so several wheel events are accumulated into one scroll
		SwingUtilities.invokeLater(
		 new Runnable() {
			public void run() {
				stallfly--;
				if (stallfly > 0) {
					SwingUtilities.invokeLater(this);
					return;
				}
				// Each event queues its own Runnable, and all of them count down the shared
				// stallfly, so several may get here. The first takes the accumulated total; the
				// others find it zero and return.
				runFlyWheel(finscrollvertical1, finscrolltype);
			}
		}
	);
	}

	void runFlyWheel(boolean finscrollvertical1, int finscrolltype) {
		int acuval = 0;
		if (finscrollvertical1) {
			acuval = mouseWheelVertAccum;
			if (acuval == 0) return;
			mouseWheelVertAccum = 0;
			if (split_View) {
					// guifScroll_Bar adjust vertical
					int delta = 1;

		    		// Scroll type 0 is WHEEL_UNIT_SCROLL; any other type uses the block increment.
		    		if (finscrolltype == 0) delta = guifScroll_Bar.getUnitIncrement();
		    		else delta = guifScroll_Bar.getBlockIncrement();

					int inct = guifScroll_Bar.getValue();
				    	// For example, an accumulated 6 with a unit increment of 16 moves the
				    	// value by 96. setValue keeps the result inside the bar's range.
				    	guifScroll_Bar.setValue((inct += delta * acuval) );
			} else {
					// togpScroll_Bar adjust vertical
					int delta = 1;

		    		if (finscrolltype == 0) delta = togpScroll_Bar.getUnitIncrement();
		    		else delta = togpScroll_Bar.getBlockIncrement();

					int inct = togpScroll_Bar.getValue();
					togpScroll_Bar.setValue((inct += delta * acuval));
			}
		} else {
			acuval = mouseWheelHoriAccum;
			if (acuval == 0) return;
			mouseWheelHoriAccum = 0;
			// sphoScroll_Bar adjust horizontal
			int delta = 1;

    		// Horizontal scrolling always uses the unit increment, whatever the scroll type.
    		delta = sphoScroll_Bar.getUnitIncrement();
			int inct = sphoScroll_Bar.getValue();
			sphoScroll_Bar.setValue((inct += delta * acuval) );
		}
	}

} // end class DalsalioBD
