/*
 * Dialog that lets the user type or browse for one file path and confirm it, keeping the confirmed
 * path between showings. A caller sets the starting path with setUse, opens the dialog with
 * showUse, then reads getOKHit and getUse. OK copies the text field into the stored path; Cancel,
 * Escape and the close box only hide the window. The browse button picks a file picker by the OS
 * name held in the shared DalsalioBD object: a native XFileDialog on a background thread on
 * Windows when XFILEOn is set, an AWT FileDialog on Mac and Linux, and a Swing JFileChooser
 * otherwise. Each picker starts in the folder of the current text, builds its filters from the
 * shared fType_Desc and fType_Exts lists, and writes the chosen path back into the text field.
 */
package com.dalsalio.guiffybd;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FilenameFilter;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
 * Every close path hides the dialog rather than disposing it, so one instance can be shown again
 * and keeps its text field, its stored path and its lazily built JFileChooser.
 */
public class UseDialog extends JDialog {

    /**
     * Reference to the outer dialog for the anonymous window listener and Escape action, where
     * this would name the inner object.
     */
    private JDialog thisdialog = this;
    private Frame   myparent;
    /**
     * Shared application object that supplies the scale factor, OS name, fonts, file type lists,
     * help broker and status field, and that receives the last picker size.
     */
    private DalsalioBD gufy;

    private JTextField  useFileName;
    private JButton         brob;
    private JButton         okb;
    private JButton      helpButton;

    /**
     * True only when the dialog was last closed with OK; showUse clears it, so Cancel, Escape or
     * the close box leave it false.
     */
    private boolean      OKHit;

    /**
     * Committed path, changed only by OK or setUse, so editing the field and then cancelling
     * leaves it as it was; null until one of those runs.
     */
    private String current_UseFile = null;


    /**
     * Built on first use and reused, so its settings carry over between browses; the AWT and
     * native dialogs below are created anew on each browse.
     */
    private JFileChooser  fileChooser ;
    private FileDialog    awtFileDialog ;
    private XFileDialog   xFileDialog ;



    /**
     * The title is read from the resource bundle here and again in showUse; the pickers stay null
     * until the first browse builds the one the OS needs.
     */
    public UseDialog(Frame parent, boolean modal, DalsalioBD gufyI) {

        super(parent, ReBu.grbGet("ed_title"), modal);
        this.myparent = parent;
        this.gufy     = gufyI;
        fileChooser   = null;
        awtFileDialog = null;
        xFileDialog   = null;

        createComponents();
    }


    
    /**
     * Base size 468 by 180 scaled by the shared UI factor and truncated to int; for example, a
     * factor of 1.25 gives 585 by 225.
     */
    public Dimension getPreferredSize() {    

        FontMetrics fmetrix        = this.getFontMetrics(this.getFont());
        int  mxloc;
        int  mxhic;    
        int  wdth;
        int  hite;    

        mxloc = 468;       
        mxhic = 180;

        wdth = (int)(mxloc * gufy.uiscalepct);              
        hite = (int)(mxhic * gufy.uiscalepct);              

        return new Dimension(wdth,hite);   
    }





    /**
     * Lays out a GridBag grid: a spacer row, the prompt label, the path field beside the browse
     * button, another spacer, and a row holding OK, Cancel and Help. One constraints object is
     * reused throughout, so any value set for an earlier cell, such as the insets, carries into
     * later cells unless it is reset.
     */
    private void createComponents() {

        GridBagLayout      edlayout = new GridBagLayout();
        GridBagConstraints edconst  = new GridBagConstraints();
        this.getContentPane().setLayout(edlayout);

        JLabel emuLabel ;
        EUActionListener emuActionListener;

        edconst.gridx = 0;
        edconst.gridy = 0;
        edconst.gridwidth = 2;
        edconst.gridheight = 1;
        edconst.anchor = GridBagConstraints.NORTHWEST;
        edconst.insets = new Insets(  0, 0, 0, 0 );
        emuLabel = new JLabel("              ");
        edlayout.setConstraints(emuLabel, edconst);
        this.getContentPane().add(emuLabel);

        edconst.gridx = 0;
        edconst.gridy = 1;
        edconst.gridwidth = 1;
        edconst.gridheight = 1;
        edconst.anchor = GridBagConstraints.NORTHWEST;
        edconst.insets = new Insets(  0, 20, 0, 0 );
        emuLabel = new JLabel(ReBu.grbGet("ed_appFp"));
        edlayout.setConstraints(emuLabel, edconst);
        this.getContentPane().add(emuLabel);



        emuActionListener = new EUActionListener();

        // The left inset of 20 set for the label above is not reset, so it also applies to the
        // field.
        edconst.gridx = 0;
        edconst.gridy = 2;
        edconst.gridwidth = 4;
        edconst.gridheight = 1;
        edconst.anchor = GridBagConstraints.NORTHWEST;
        edconst.weightx = 1;
        // The field is the only cell with horizontal weight, so any extra width when the dialog
        // grows goes to it.
        edconst.fill = GridBagConstraints.HORIZONTAL;
        useFileName = new JTextField();
        useFileName.setEditable(true);
        Dimension dme = useFileName.getPreferredSize();
        // Only the width is forced to 383 pixels; the height stays at the field's own preferred
        // height for the current font.
        dme.width = 383;
        useFileName.setPreferredSize(dme);
        edlayout.setConstraints(useFileName, edconst);
        this.getContentPane().add(useFileName); 

        edconst.gridx = 4;
        edconst.gridy = 2;
        edconst.gridwidth = 1;
        edconst.gridheight = 1;
        edconst.anchor = GridBagConstraints.NORTHWEST;
        edconst.weightx = 0;
        edconst.fill = GridBagConstraints.NONE;
        edconst.insets = new Insets(  0, 20, 0, 20 );
        brob = new JButton(ReBu.grbGet("ed_brbut"));
        brob.addActionListener(emuActionListener);
        // The command string, not the button object, selects the branch in EUActionListener;
        // showUse sets it again before each showing.
        brob.setActionCommand("OpeUse");
        edlayout.setConstraints(brob, edconst);
        this.getContentPane().add(brob);

        edconst.gridx = 0;
        // GridBagLayout gives empty rows no height, so the vertical gaps come from the spacer
        // labels and not from the skipped row numbers.
        edconst.gridy = 12;
        edconst.gridwidth = 1;
        edconst.gridheight = 1;
        edconst.anchor = GridBagConstraints.NORTHWEST;      
        emuLabel = new JLabel("              ");
        edlayout.setConstraints(emuLabel, edconst);
        this.getContentPane().add(emuLabel);





        edconst.gridx = 0;
        edconst.gridy = 14;
        edconst.gridwidth = 5;
        edconst.gridheight = 1;
        edconst.anchor = GridBagConstraints.SOUTH;
        // REMAINDER replaces the width of 5 set just above, so the panel spans every column to the
        // end of its row.
        edconst.gridwidth = GridBagConstraints.REMAINDER;
        JPanel buttonPanel = new JPanel();
        okb            = new JButton(ReBu.grbGet("ed_okbut"));
        okb.addActionListener(emuActionListener);
        okb.setActionCommand("OK");
        buttonPanel.add(okb);
        JButton cb     = new JButton(ReBu.grbGet("ed_cabut"));
        cb.addActionListener(emuActionListener);
        cb.setActionCommand("CAN");
        buttonPanel.add(cb);     
        // No listener is added here; showUse attaches help for the euse topic through the shared
        // help broker each time the dialog is shown.
        helpButton    = new JButton(ReBu.grbGet("ed_hebut"));
        buttonPanel.add(helpButton);     

        edlayout.setConstraints(buttonPanel, edconst);
        this.getContentPane().add(buttonPanel);


        // Enter anywhere in the dialog fires OK, which commits the field text.
        getRootPane().setDefaultButton(okb);
        registerEscapeKeyToCancel(this.getRootPane());

        // Closing from the title bar only hides the dialog and leaves OKHit unset, so it counts as
        // a cancel and the instance stays reusable.
        this.addWindowListener(new WindowListener() {

            public void windowActivated(WindowEvent e) {}
            public void windowDeactivated(WindowEvent e) {}
            public void windowClosed(WindowEvent e) {}
            public void windowClosing(WindowEvent e) {
                thisdialog.setVisible(false);
            }
            public void windowIconified(WindowEvent e) {}
            public void windowDeiconified(WindowEvent e) {}
            public void windowOpened(WindowEvent e) {}
        });

    }



    /**
     * Resets the OK flag, texts and action commands, fills the field from the stored path when one
     * is set, then sizes, centres and shows the dialog. When the dialog is modal, setVisible
     * blocks until OK, Cancel, Escape or close hides it, after which the caller reads getOKHit and
     * getUse.
     */
    public void showUse() {

        OKHit = false;
        this.setTitle(ReBu.grbGet("ed_title"));
        okb.setText(ReBu.grbGet("ed_okbut"));
        okb.setActionCommand("OK");
        brob.setActionCommand("OpeUse");

        // With no stored path the field keeps whatever text it last held, including text typed
        // before a cancel.
        if (current_UseFile != null) {
            useFileName.setText(current_UseFile); 
        }

        gufy.dalsalioHB.enableHelpOnButton(helpButton, "euse", null);

        this.setSize(this.getPreferredSize());
        Rectangle pfr = this.getParent().getBounds();
        Rectangle fr  = this.getBounds();   
        // Centres the dialog on its owner. For an owner at (100, 50) sized 1000 by 800 and a
        // dialog of 468 by 180, the location is (366, 360).
        this.setLocation(pfr.x + (pfr.width - fr.width) / 2, pfr.y + (pfr.height - fr.height) / 2);

        super.setVisible(true);
    }


    /**
     * Returns the committed path, not the live field text; the result is null if neither OK nor
     * setUse has run.
     */
    public String getUse() { 
        return current_UseFile; 
    }

    public boolean getOKHit() { 
        return OKHit;
    }


    /**
     * Only stores the value; the field shows it the next time showUse runs.
     */
    public void setUse(String nfe) { 
        current_UseFile = nfe; 
    }


    /**
     * Bound on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape hides the dialog
     * whichever child has focus and leaves OKHit false, just as Cancel does.
     */
    private void registerEscapeKeyToCancel(JComponent c) {
        Action escapeAction = new AbstractAction() {
            public void actionPerformed(ActionEvent we) {
                thisdialog.setVisible(false);
            }
        };
        KeyStroke stroke =
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        c.registerKeyboardAction(
            escapeAction,
            stroke,
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }


    /**
     * Shared by the browse, OK and Cancel buttons; it dispatches on the action command. Browse
     * always opens a picker in Load mode, OK copies the field into the stored path before hiding,
     * and any other command, including CAN, just hides.
     */
    private class EUActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            String actionCommand = e.getActionCommand(); 

            if ( actionCommand.equals("OpeUse") ) {
                browseSet("Load");
            } else 
                if ( actionCommand.equals("OK") ) {
                    // The text is stored as typed, with no check that the file exists.
                    current_UseFile = useFileName.getText();
                    OKHit = true;
                    setVisible(false);
                } else {
                    setVisible(false);
                }

        }

    }



    /**
     * Called only with Load in this class. Windows with XFILEOn goes to the native dialog on a new
     * thread, and Mac and Linux go to the AWT dialog. Any other case, including Windows with
     * XFILEOn off, falls through to the Swing JFileChooser code below.
     */
    private void browseSet(String LoadOrSave) {

        int i                        = 0;
        int j                        = 0;
        int ic                       = 0;
        int is                       = 0;
        int ipos                     = 0;
        int fnl                      = 0;
        File f                       = null;
        File fv                      = null;
        String namew                 = null;
        String fpwk                  = ".";
        String fnwk                  = "unknown";

        String frgtype               = null;
        String frgfext               = null;
        // Holds the pieces of one type's extension list, with room for 50.
        String frgxt[]               = new String[50];
        int fdfl                     = 0;
        ExtFileFilter frggi          = null;
        int pox                      = 0;

        int rc                       = 0;


        if (  gufy.OSName.startsWith( "Win" ) &&       
              gufy.XFILEOn ) {
            // The native dialog runs on its own thread, so this method returns at once. The text
            // field is updated on the event thread once the dialog closes; browse and OK stay
            // disabled until then.
            brob.setEnabled(false);
            okb.setEnabled(false);
            Thread pan =
                new Thread() {
                    public void run() {       
                        try {
                            browseSetXFD(LoadOrSave);
                        } finally {
                            // This runs in finally so the buttons come back even if the native
                            // dialog code throws. browseSetXFD queues its text update on the same
                            // event queue before it returns, so the field is filled before OK is
                            // re-enabled.
                            SwingUtilities.invokeLater(() -> {
                                brob.setEnabled(true);
                                okb.setEnabled(true);
                            });
                        }
                    }
                };
            pan.start();  
            return;         
        } 
        if (  gufy.OSName.startsWith( "Mac" ) ) {       
            browseSetAWT(LoadOrSave);
            return;         
        } 
        if (  gufy.OSName.startsWith( "Lin" ) ) {       
            browseSetAWT(LoadOrSave);
            return;         
        } 


        if ( fileChooser == null ) {
            fileChooser = new JFileChooser();
        }


        // updateUI rebuilds the reused chooser's UI so the new locale takes effect.
        if (gufy.guiLocale != null) {
            fileChooser.setLocale(gufy.guiLocale);
            fileChooser.updateUI();
        }

        // Cleared before each browse, as on the other two picker paths.
        gufy.dirFile_description  = null;

        fileChooser.setMultiSelectionEnabled(false);

        if (LoadOrSave.equals("Load")) {
            fileChooser.setDialogTitle(ReBu.grbGet("fd_OpenUse.title"));
        }


        // When a non-default match font is set, it is put into UIManager for lists and tables and
        // the UI is rebuilt so the file list uses it. The defaults are restored once the chooser
        // closes, so later Swing lists are unaffected.
        if (!gufy.dalsalioMatchfont.getName().equals(DalsalioBD.DF_match.getName())) {  
            UIManager.put("List.font", gufy.dalsalioMatchfont); 
            UIManager.put("Table.font", gufy.dalsalioMatchfont);
            fileChooser.updateUI(); 
        }


        namew                        = useFileName.getText();
        File intial_dir_file      = null;

        // A missing file gets a warning dialog and the chooser keeps its previous directory; an
        // existing file opens the chooser in its parent folder.
        if (namew != null && namew.length() > 0) {
            f = new File (namew);
            if ( ! f.exists() ) {
                Object[] messageArguments = { namew };        
                String formats            = ReBu.grbGet("cd_CantFindT.text");
                MessageFormat msgform     = new MessageFormat(formats);
                JOptionPane.showMessageDialog (myparent, 
                                               msgform.format(messageArguments),
                                               ReBu.grbGet("cd_OpenError.title"),            
                                               JOptionPane.WARNING_MESSAGE);                                               
            } else {
                fpwk = f.getParent();                     
                if ( (fpwk != null) ) {
                    intial_dir_file = new File (fpwk);
                    fileChooser.setCurrentDirectory(intial_dir_file);                                                       
                }
            }
        }

        // Reopens the chooser at the size it had when last closed; a null or zero-width saved size
        // leaves the default size.
        if  (gufy.last_JFC_Siz != null && gufy.last_JFC_Siz.width > 0 ) {
            fileChooser.setPreferredSize(gufy.last_JFC_Siz) ;
        }	


        // Filters are rebuilt on each browse because the reused chooser still holds those from the
        // previous one.
        fileChooser.resetChoosableFileFilters();

        ic = gufy.fType_Desc.size();
        // The loop starts at index 1, so entry 0 of the type lists is never added, and it skips
        // the index held in fType_Selt.
        for (i=1; i<ic; i++) {
            if  (i !=     gufy.fType_Selt)  {
                frgtype = ((String) gufy.fType_Desc.elementAt(i));
                frgfext = ((String) gufy.fType_Exts.elementAt(i));
                fdfl = 0;            
                pox = 0;

                // split the extension list at each '.'
                while (pox >= 0) {
                    // Each piece runs from one dot to just before the next, dropping the single
                    // separator character between them. For .txt;.log the first pass gives .txt (j
                    // 0, pox 5) and the second gives .log; pox is then -1 and the loop ends.
                    j = frgfext.indexOf('.', pox);
                    pox  =  frgfext.indexOf('.', j+1);
                    if (j >= 0) {
                        if (pox > 0) {
                            frgxt[fdfl] = frgfext.substring(j, pox-1);
                        } else {
                            frgxt[fdfl] = frgfext.substring(j);                                                
                        }
                    }
                    fdfl++ ;
                }
                frggi = new ExtFileFilter(gufy);

                for(is=0; is<fdfl; is++) {
                    if ((frgxt[is]).substring(1) != null) {
                        // substring(1) strips the leading dot, so the filter receives txt and log.
                        frggi.addExtension( (frgxt[is]).substring(1))  ;
                    }
                }

                if (frgfext != null)  {
                    // Shows the type's description followed by its raw extension list in brackets,
                    // for example Text (.txt;.log).
                    frggi.setDescription(frgtype + " (" + frgfext + ")"); 
                    fileChooser.addChoosableFileFilter(frggi);
                }
            }
        }             


        // The accept-all filter is selected after the type filters are added, so the chooser opens
        // showing every file.
        fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());

        namew                        = useFileName.getText();
        File open_file         = null;

        // Only the last name element of the field is pre-selected; the folder comes from
        // setCurrentDirectory above.
        if (namew != null) {
            String open_name = new File(namew).getPath();
            if (open_name != null) {
                namew = new File(open_name).getName();
            }
            open_file            = new File(namew);
            fileChooser.setSelectedFile(open_file);
        }


        rc   =  0;               

        // Blocks until the user closes the chooser; rc tells approval apart from cancel.
        if (LoadOrSave.equals("Load")) {
            rc = fileChooser.showOpenDialog(myparent);
        } else {        
            if (LoadOrSave.equals("SavA")) {
                rc = fileChooser.showSaveDialog(myparent);
            }
        }

        // This runs whether or not the user approved, because it comes before the return checks.
        if (!gufy.dalsalioMatchfont.getName().equals(DalsalioBD.DF_match.getName())) {  
            UIManager.put("List.font", gufy.defListfont); 
            UIManager.put("Table.font", gufy.defTablefont);
        }

        // Saved even on cancel, and shared with the AWT path, which stores its dialog size here
        // too.
        gufy.last_JFC_Siz = fileChooser.getSize();

        // On cancel, error or no selection, the field is left untouched.
        if (rc != JFileChooser.APPROVE_OPTION ) {
            return;

        } 

        if (fileChooser.getSelectedFile() == null ) {
            return;
        } 

        useFileName.setText(fileChooser.getSelectedFile().getPath());

    }




    /**
     * Shows an AWT FileDialog owned by the first non-null of fr, afr or this dialog's owner,
     * blocking on setVisible, and fills the field from the chosen directory and file. Unlike the
     * JFileChooser path, it reports a missing file in the status field and limits the listing only
     * to the type chosen in fType_Selt.
     */
    private void browseSetAWT(String LoadOrSaveI) {

        int i                        = 0;
        int j                        = 0;
        int ipos                     = 0;
        int    ic                    = 0;
        int is                       = 0;

        int fnl                      = 0;
        File f                       = null;
        String namew                 = null;
        String fpwk                  = ".";

        String frgtype               = null;
        String frgfext               = null;
        String frgxt[]               = new String[50];
        int fdfl                     = 0;
        int pox                      = 0;

        String directorySel          = null;
        String frgfileSel            = null;

        Rectangle       fr = null;

        // Bounds come from the same frame that owns the dialog; they stay null when only myparent
        // is available, and then no position is set.
        if (gufy.fr != null) {
            fr = gufy.fr.getBounds();
        } else {
            if (gufy.afr != null) {
                fr = gufy.afr.getBounds();
            }
        }

        if (gufy.fr != null) {
            awtFileDialog = new FileDialog(gufy.fr);
        } else {
            if (gufy.afr != null) {    
                awtFileDialog = new FileDialog(gufy.afr);
            } else {    
                awtFileDialog = new FileDialog(myparent);
            }
        }       

        if (gufy.guiLocale != null) {
            awtFileDialog.setLocale(gufy.guiLocale);
        }


        // A new dialog is made on each call; a filter is set below only when a type is selected.
        awtFileDialog.setFilenameFilter(null);
        gufy.dirFile_description = null;

        if (LoadOrSaveI.equals("Load")) {
            awtFileDialog.setTitle(ReBu.grbGet("fd_OpenUse.title"));
            awtFileDialog.setMode(FileDialog.LOAD); 
        }

        namew                        = useFileName.getText();
        if (namew != null && namew.length() > 0) {
            f = new File (namew);
            if ( ! f.exists() ) {
                Object[] messageArguments2 = { namew };             
                MessageFormat formatter2   = new MessageFormat(ReBu.grbGet("cd_CantFindT.text"));
                // paintImmediately draws the message at once rather than waiting for a queued
                // repaint.
                gufy.jifStatus.setText(formatter2.format(messageArguments2));
                gufy.jifStatus.paintImmediately(0, 0, gufy.jifStatus.getWidth(), gufy.jifStatus.getHeight());
            }

            // The parent folder is used even when the file itself is missing, as long as that
            // folder exists.
            fpwk = f.getParent() ;                  
            if ( (fpwk != null) ) {
                File inDir        = new File (fpwk);
                if (inDir.exists()) {
                    awtFileDialog.setDirectory(fpwk);
                }
            }
        }

        directorySel                 = null;
        frgfileSel                   = null;

        // Index 0 means no type is selected, and then no filter is set.
        if ( gufy.fType_Selt != 0 ) {

            final int    finalfdfl;

            i = gufy.fType_Selt;
            frgtype = ((String) gufy.fType_Desc.elementAt(i));
            frgfext = ((String) gufy.fType_Exts.elementAt(i));
            fdfl = 0;            
            pox = 0;

            while (pox >= 0) {
                j = frgfext.indexOf('.', pox);
                pox  =  frgfext.indexOf('.', j+1);
                // Same splitting as in browseSet, keeping the leading dot: for .txt;.log the
                // pieces are .txt and .log, and the filter accepts names ending in either.
                if (pox > 0) {
                    frgxt[fdfl] = frgfext.substring(j, pox-1);
                } else {
                    frgxt[fdfl] = frgfext.substring(j);
                }
                fdfl++ ;
            }

            // The filter reads frgxt and this final copy of the count each time it is asked, for
            // as long as the dialog is open.
            finalfdfl = fdfl;  
            FilenameFilter filter = 
                new FilenameFilter() {
                    // Case-sensitive suffix test: with .txt, notes.txt passes and NOTES.TXT does
                    // not.
                    public boolean accept(File dir, String name) {
                        int is = 0;
                        boolean bfnlocal = false;
                        for(is=0; is<finalfdfl; is++) {
                            if (name.endsWith( frgxt[is]) ) {
                                bfnlocal = true;
                                break;
                            }
                        }
                        return bfnlocal;
                    }
                };
            awtFileDialog.setFilenameFilter(filter);
        }


        namew                        = useFileName.getText();

        // Pre-fills only the file name part; the folder was set above.
        if (namew != null) {
            String open_name = new File(namew).getPath();
            if (open_name != null) {
                namew = new File(open_name).getName();
            }
            awtFileDialog.setFile(namew);
        }

        // Places the dialog 40 pixels right of and 80 pixels below the owner frame's top-left
        // corner.
        if ( fr != null  ) {
            Point pt = new Point() ;
            pt.setLocation( fr.x  + 40, fr.y  + 80);
            awtFileDialog.setLocation(pt);
        } 
        awtFileDialog.toFront(); 
        awtFileDialog.setAlwaysOnTop(true); 
        awtFileDialog.setVisible(true); 
        // setVisible returns once the user closes the dialog, so the size, directory and file read
        // here are the final ones.
        gufy.last_JFC_Siz = awtFileDialog.getSize();
        directorySel =  awtFileDialog.getDirectory(); 
        frgfileSel   =  awtFileDialog.getFile();
        awtFileDialog.dispose();

        // A cancel leaves the file null. The field changes only when both parts are non-empty, and
        // the two are joined without adding a separator.
        if (directorySel != null && frgfileSel != null) {

            if (directorySel.length() == 0 ||
                    frgfileSel.length()   == 0 ) {
                return;    
            }
            useFileName.setText(directorySel+frgfileSel);
        } else { 
            return;    
        }

    }


    /**
     * Runs on the background thread started by browseSet, so every change to Swing components is
     * posted with SwingUtilities.invokeLater. It builds the native dialog's filters with the
     * selected type first and the rest after it, reads the choice, and queues the path for the
     * text field.
     */
    private void browseSetXFD(String LoadSaveI) {

        int  i                       = 0;
        int  j                       = 0;
        int  ipos                    = 0;
        int  ic                      = 0;
        int  is                      = 0;

        int  fnl                     = 0;
        File f                       = null;
        String namew                 = null;
        String fpwk                  = ".";

        String frgtype               = null;
        String frgfext               = null;
        String frgxt[]               = new String[50];
        int fdfl                     = 0;
        int pox                      = 0;

        Frame           fr           = null;

        String directorySel          = null;
        String filesSel              = null;


        XFileDialog.setTraceLevel(0);

        // A new native dialog is built on each browse, owned by this dialog's owner frame.
        xFileDialog = new XFileDialog(myparent); 

        gufy.dirFile_description = null;

        if (LoadSaveI.equals("Load")) {
            xFileDialog.setTitle(ReBu.grbGet("fd_OpenUse.title"));
        }


        namew                        = useFileName.getText();
        if (namew != null && namew.length() > 0) {
            f = new File (namew);
            if ( ! f.exists() ) {
                Object[] messageArguments2 = { namew };             
                MessageFormat formatter2   = new MessageFormat(ReBu.grbGet("cd_CantFindT.text"));
                final String statusText    = formatter2.format(messageArguments2);
                // The message is formatted on this thread and shown on the event thread; the final
                // copy lets the lambda capture it.
                SwingUtilities.invokeLater(() -> {
                    gufy.jifStatus.setText(statusText);
                    gufy.jifStatus.paintImmediately(0, 0, gufy.jifStatus.getWidth(), gufy.jifStatus.getHeight());
                });
            }

            // As in the AWT path, the parent folder is used whenever it exists, even if the file
            // does not.
            fpwk = f.getParent() ;                  
            if ( (fpwk != null) ) {
                File inDir        = new File (fpwk);
                if (inDir.exists()) {
                    xFileDialog.setDirectory(fpwk);
                }
            }
        }


        directorySel                 = null;
        filesSel                     = null;

        // The selected type is added first, ahead of the loop below, which then skips it.
        if ( gufy.fType_Selt != 0 ) {
            i = gufy.fType_Selt;
            frgtype = (String)(gufy.fType_Desc.elementAt(i));
            frgfext = (String)(gufy.fType_Exts.elementAt(i));
            fdfl = 0;            
            pox = 0;

            ArrayList<String> i_filters = new ArrayList<String>();

            while (pox >= 0) {
                j = frgfext.indexOf('.', pox);
                pox  =  frgfext.indexOf('.', j+1);
                if (pox > 0) {
                    // Unlike the other two paths, the leading dot is dropped here: .txt;.log gives
                    // txt and log.
                    frgxt[fdfl] = frgfext.substring(j+1, pox-1);
                } else {
                    frgxt[fdfl] = frgfext.substring(j+1);                                                
                }
                i_filters.add(frgxt[fdfl]); 
                fdfl++ ;
            }

            ExtensionsFilter i_ef1 = new ExtensionsFilter(frgtype,i_filters);
            xFileDialog.addFilters(new ExtensionsFilter[]{i_ef1});
        }


        ic =  gufy.fType_Desc.size();
        // Starts at 0, so the first entry is included, always named All Files with the pattern .*,
        // which splits into the single piece *. When nothing is selected, fType_Selt is 0, this
        // entry is not skipped, and All Files comes first.
        for (i=0; i<ic; i++) {
            if (gufy.fType_Selt != 0 && 
                    gufy.fType_Selt == i) {
                continue;            
            }

            frgtype = null;
            frgfext = null;
            frgtype = (String)(gufy.fType_Desc.elementAt(i));
            frgfext = (String)(gufy.fType_Exts.elementAt(i));
            if ( i == 0 ) {
                frgfext =  ".*";
            }
            if ( i == 0 ) {
                frgtype = "All Files";
            }



            fdfl = 0;            
            pox = 0;

            ArrayList<String> i_filters = new ArrayList<String>();

            while (pox >= 0) {
                j = frgfext.indexOf('.', pox);
                pox  =  frgfext.indexOf('.', j+1);
                if (pox > 0) {
                    frgxt[fdfl] = frgfext.substring(j+1, pox-1);
                } else {
                    frgxt[fdfl] = frgfext.substring(j+1);                                                
                }
                i_filters.add(frgxt[fdfl]); 
                fdfl++ ;
            }

            ExtensionsFilter i_ef1 = new ExtensionsFilter(frgtype,i_filters);
            xFileDialog.addFilters(new ExtensionsFilter[]{i_ef1});
        }


        namew                        = useFileName.getText();
        if (namew != null) {
            String open_name = new File(namew).getPath();
            if (open_name != null) {
                namew = new File(open_name).getName();
            }
            xFileDialog.setFile(namew);
        }


        // Load reads the choice through getFile and SavA through getSaveFile; both then read
        // getDirectory and stop if either part is null or empty.
        if (LoadSaveI.equals("Load")) {
            filesSel     = xFileDialog.getFile();
            directorySel = xFileDialog.getDirectory();

            if (directorySel == null || filesSel == null) {
                return;
            }

            if (directorySel.length() == 0 ||
                    filesSel.length()   == 0 ) {
                return;    
            }
            // The final copy is posted to the event thread; browseSet's finally block queues the
            // button re-enable after it.
            final String chosenPath = directorySel+filesSel;
            SwingUtilities.invokeLater(() -> useFileName.setText(chosenPath));

        } else if (LoadSaveI.equals("SavA")) {
            filesSel     = xFileDialog.getSaveFile();
            directorySel = xFileDialog.getDirectory();

            if (directorySel == null || filesSel == null) {
                return;
            }

            if (directorySel.length() == 0 ||
                    filesSel.length()   == 0 ) {
                return;    
            }
            final String chosenPath = directorySel+filesSel;
            SwingUtilities.invokeLater(() -> useFileName.setText(chosenPath));
        }



    }

}
