package com.dalsalio.guiffybd;
import de.schlichtherle.io.FileInputStream;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseWheelListener;
import java.io.ObjectInputStream;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class DalsalioBD extends JSplitPane implements MouseWheelListener {
    
    public JSeparator GMemI               = null;
    public MemoryMeter GMemM              = null;
    public JScrollBar guifScroll_Bar      = null;
    public JGuifMeter guiftog_Scm         = null;
    public JGuifMeter guif1st_Scm         = null;
    public JGuifMeter guif2nd_Scm         = null;
    public JScrollBar togpScroll_Bar      = null;
    
    // Default place to look for Dalsalio Settings
    String w_fileSeparator;
    String user_Home;
    String ud_userhome             = null;                              // User Defined Home Directory 
    String dalsalio_Prefs            = ".guiffybd";                       // Directory for dalsalio specific Prefs
    
    // Default Settings
    public boolean show_Only       = false;                             // Only show the Different Lines when True
    public boolean show_Text       = true;                              // Shows Text Differences
    public int context             = 16;                                // Text Difference Context Lines Count
    public boolean show_When       = true;                              // Change BaseLine
    public int whenAt              = 128;                               // Change BaseLine level
    public boolean show_Idif       = true;                              // Shows Inserts Differences
    public int show_Ipct           = 50;                                // Insert Length Percentage to change BaseLine
    public boolean show_Istr       = false;                             // Insert Width Proportional
    public boolean show_Ichr       = true;                              // Insert Change side by side 
    public boolean show_Char       = true;                              // Shows Character Differences per Line
    public String edit_Using       = "";                                // Default user defined Editor
    public Color dalsalioMatchBackg;                                      // Background Color to use when Match
    public Color dalsalioMatchColor;                                      // Foreground Color to use when Match
    public Color dalsalioInserBackg;                                      // Background Color to use when Insert
    public Color dalsalioInserColor;                                      // Foreground Color to use when Insert
    public Color dalsalioDeletBackg;                                      // Background Color to use when Delete
    public Color dalsalioDeletColor;                                      // Foreground Color to use when Delete
    public Color dalsalioChangBackg;                                      // Background Color to use when Changed 
    Style matchStylt;
    Style inserStylt;
    Style deletStylt;
    public boolean split_View      = true;                              // View Splits
    public boolean split_Vert      = true;                              // Orientation
    public boolean view_Memm       = false;                             // View Memory Meter
    
    // Default Forms Settings ( Sizes & Postions, Screen Count)
    public Rectangle O_frBounds    = new Rectangle(640, 480);
    public Rectangle O_guBounds    = new Rectangle(626, 312);
    public Point O_frlocation      = null;
    public int saved_number_of_Screens = 0;
    
    /**
     * Loads the saved window layout and view options, then colours the meters and text areas. The
     * dalsalioXxx colours and the three text areas must already be set, because that part runs
     * outside the try.
     */
    public void getSavedSettings(JFrame myframe, DalsalioBD dalsalio_BD, boolean fjSettings) {
        // A user-defined home directory replaces user_Home for this and every later call.
        if (ud_userhome != null) user_Home = ud_userhome;
        try {
            FileInputStream www = null;
            // fjSettings picks which settings file is read; both live in the same prefs directory.
            if(!fjSettings) www = new FileInputStream(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + "DalsalioBDSettings.sob");
            else www = new FileInputStream(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + "ForkedIDSettings.sob");
            // Objects are read in a fixed order, so this order must match the one used when the
            // file was written.
            ObjectInputStream xxx = new ObjectInputStream(www);
            // Bounds, location, screen count and editor are stored as soon as they are read, so a
            // file that ends early leaves these partly loaded.
            dalsalio_BD.O_frBounds = (Rectangle) xxx.readObject();
            dalsalio_BD.O_guBounds = (Rectangle) xxx.readObject();
            dalsalio_BD.O_frlocation = (Point) xxx.readObject();
            saved_number_of_Screens = (Integer) xxx.readObject();
            // The view options go into locals first, so a failed read leaves all of them at their
            // defaults.
            Boolean xBo = (Boolean) xxx.readObject();
            Boolean xTo = (Boolean) xxx.readObject();
            Integer cIn = (Integer) xxx.readObject();
            Boolean wDo = (Boolean) xxx.readObject();
            Integer atW = (Integer) xxx.readObject();
            Boolean iDo = (Boolean) xxx.readObject();
            Integer iPp = (Integer) xxx.readObject();
            Boolean iSo = (Boolean) xxx.readObject();
            Boolean iCo = (Boolean) xxx.readObject();
            Boolean cDo = (Boolean) xxx.readObject();
            Boolean sVi = (Boolean) xxx.readObject();
            Boolean sVe = (Boolean) xxx.readObject();
            edit_Using = (String) xxx.readObject();
            Boolean vMm = (Boolean) xxx.readObject();

            // A null wrapper throws on unboxing here; the catch below swallows it.
            show_Only = xBo; show_Text = xTo;
            context = cIn; show_When = wDo;
            whenAt = atW; show_Idif = iDo;
            show_Ipct = iPp; show_Istr = iSo;
            show_Ichr = iCo; show_Char = cDo;
            // Keeps the menu check box in line with the loaded value.
            view_Memm = vMm; viewMetr.setSelected(view_Memm);
            if (view_Memm) { GMemI.setVisible(view_Memm); GMemM.setVisible(view_Memm); repaintMemMeter(); RePaint_Immed(); }
            split_View = sVi; split_Vert = sVe;
            // When split view is off, Toge_Action takes over instead of the split setup below.
            if (!split_View) Toge_Action();
            else {
                guifScroll_Bar.setVisible(true);
                togpScroll_Bar.setVisible(false);
                guif1st_Scm.setVisible(true);
                guif2nd_Scm.setVisible(true);
                Set_TogFont_Styles();
                StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
                StyleConstants.setForeground(inserStylt, dalsalioInserColor);
                StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
                // split_Vert false means the panes are stacked (VERTICAL_SPLIT). The menu item for
                // the orientation in use is disabled, so only the other choices can be picked.
                if (!split_Vert) {
                    viewVert.setEnabled(true);
                    viewHori.setEnabled(false);
                    viewToge.setEnabled(true);
                    setOrientation(JSplitPane.VERTICAL_SPLIT);
                } else {
                    viewVert.setEnabled(false);
                    viewHori.setEnabled(true);
                    viewToge.setEnabled(true);
                }
            }
            xxx.close();
        } catch (Exception ex) { }
        
        // If insert or delete has the same background as a match, their backgrounds would not show
        // on the meters, so the foreground colours are used instead.
        if (dalsalioInserBackg.equals(dalsalioMatchBackg) || dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
            guiftog_Scm.setForeground(dalsalioInserColor); guiftog_Scm.setDeleteColor(dalsalioDeletColor);
            guif1st_Scm.setForeground(dalsalioDeletColor); guif2nd_Scm.setForeground(dalsalioInserColor);
        } else {
            guiftog_Scm.setForeground(dalsalioInserBackg); guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
            guif1st_Scm.setForeground(dalsalioDeletBackg); guif2nd_Scm.setForeground(dalsalioInserBackg);
        }
        
        // A change background equal to the match background gives no change marks (null).
        if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
            guiftog_Scm.setChangeColor( null ); guif1st_Scm.setChangeColor( null ); guif2nd_Scm.setChangeColor( null );
        } else {  
            guiftog_Scm.setChangeColor( dalsalioChangBackg ); guif1st_Scm.setChangeColor( dalsalioChangBackg ); guif2nd_Scm.setChangeColor( dalsalioChangBackg );
        }
        
        guiftog_Scm.setBackground(dalsalioMatchBackg); guif1st_Scm.setBackground(dalsalioMatchBackg); guif2nd_Scm.setBackground(dalsalioMatchBackg); 
        jiftext.setBackground(dalsalioMatchBackg);     jiftex1.setBackground(dalsalioMatchBackg);      jiftex2.setBackground(dalsalioMatchBackg);
    }
    
    // Containters for DalsalioBD
    GTextArea jiftext;    // Tog Set View Text File
    GTextArea jiftex1;    // File 1 View Text File
    GTextArea jiftex2;    // File 2 View Text File
    
    // View menu items
    JCheckBoxMenuItem viewMetr  = new JCheckBoxMenuItem(ReBu.grbGet("mi_Vmemm.text"), view_Memm);
    JMenuItem viewVert          = gmenuit(ReBu.grbGet("mi_Vvert.text"), ReBu.grbGetc("mi_Vvert.key"));
    JMenuItem viewHori          = gmenuit(ReBu.grbGet("mi_Vhori.text"), ReBu.grbGetc("mi_Vhori.key"));
    JMenuItem viewToge          = gmenuit(ReBu.grbGet("mi_Vtoge.text"), ReBu.grbGetc("mi_Vtoge.key"));
}
