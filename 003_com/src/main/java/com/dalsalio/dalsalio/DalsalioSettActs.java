package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
   The DalsalioSettActs Class does the following:-
   -display a dialog.
   -allows a Dalsalio Settings file to be loaded or saved as.
   -backs up settings files.

*/
public class DalsalioSettActs extends JDialog {

    private String settingsFilePath = null;

    private JComboBox fileCombo;
    private JButton browseButton;
    private JButton okButton;
    private JButton helpButton;

    private JDialog self;
    private Frame parentFrame;

    private DalsalioComp owner;

    private Vector settingsFiles = null;
    private Vector fileListResult = null;

    private JFileChooser fileChooser;
    private FileDialog fileDialog;
    private XFileDialog xFileDialog;

    private boolean loadHit;
    private boolean saveAsHit;

    /**
       Hold string literals.
    */
    private static final String[] strings;

    static
    {
        String[] encoded =
        {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", ""
        };

        strings = new String[encoded.length];

        for(int i = 0; i < encoded.length; i++)
        {
            strings[i] = decode(encoded[i]);
        }//end for
    }

    /**
       Reverse the repeating XOR mask applied to a string literal.

       @param  value  masked literal.
       @return the plain, interned string.
    */
    private static String decode(String value)
    {
        char[] chars = value.toCharArray();

        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 95;
                break;
            case 1:
                key = 96;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 87;
                break;
            default:
                key = 80;
            }
            chars[i] = (char)(chars[i] ^ key);
        }//end for

        return new String(chars).intern();
    }

    /**
       Declare variables used for LOAD and SAVE AS dialogs.
       
       @param  a_parent  Frame.
       @param  a_Modal   boolean.
       @param  a_owner   DalsalioComp.
    */
    public DalsalioSettActs(Frame a_parent, boolean a_Modal, DalsalioComp a_owner)
    {
        //title will be set later to reflect LOAD or SAVE AS actions.
        super(a_parent, ReBu.grbGet(strings[16]), a_Modal);

        this.self = this;

        this.parentFrame = a_parent;
        this.owner = a_owner;

        fileChooser = null;
        fileDialog = null;
        xFileDialog = null;

        buildLayout();
    }

    /**
       Get the preferred dimensions.
    */
    @Override
    public Dimension getPreferredSize()
    {
        FontMetrics fontMetrics = getFontMetrics(getFont());

        int widest = 440;

        int width = widest + 28;

        return new Dimension(width, 180);
    }

    /**
       Build the layout and declares the listeners.
    */
    private void buildLayout()
    {
        //GridBag!
        GridBagLayout gridBag = new GridBagLayout();
        getContentPane().setLayout(gridBag);
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 0, 0);
        JLabel location_sample = new JLabel(strings[3]);
        gridBag.setConstraints(location_sample, constraints);
        getContentPane().add(location_sample);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 20, 0, 0);
        JLabel insert_sample_location_in_comment = new JLabel(ReBu.grbGet(strings[7]));
        gridBag.setConstraints(insert_sample_location_in_comment, constraints);
        getContentPane().add(insert_sample_location_in_comment);

        /*
           One listener handles the browse, OK and cancel buttons,
           told apart by their action commands.
        */
        ButtonActionListener buttonListener 
            = new ButtonActionListener(this, null);

        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 4;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        //stretch horizontally to fill the whole dialog.
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        //use selection box allowing either: popupList or text entry.
        fileCombo = new JComboBox();
        fileCombo.setEditable(true);
        fileCombo.setMaximumRowCount(10);
        Component combo_editor_component = 
                    fileCombo.getEditor().getEditorComponent();
        if(((owner.Cf.startsWith(strings[8])) && 
                  (!owner.Cf.startsWith(strings[10])))
                  || (owner.Ef.startsWith(strings[4])))
        {
            //nothing
        }//endif
        else
        {
            /*
              Since setting up a droplistener on a combo does not seem to work we do it this way.
            */
            FileFolderNameDropTargetListener ffndt_listener = new
                    FileFolderNameDropTargetListener(fileCombo);
            DropTarget dt = 
                new DropTarget (combo_editor_component, DnDConstants.ACTION_COPY_OR_MOVE, ffndt_listener);
        }//endelse
        

        //Get the preferred size of the file combo
        Dimension prefsize = fileCombo.getPreferredSize();
        prefsize.width = 383;
        //We then set the preferred size of the file combo
        fileCombo.setPreferredSize(prefsize);
        gridBag.setConstraints(fileCombo, constraints);
        getContentPane().add(fileCombo);

        constraints.gridx = 4;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 20, 0, 20);

        //Browse button for the settings file.
        browseButton = new JButton(ReBu.grbGet(strings[6]));
        //setup listener and action command.
        browseButton.addActionListener(buttonListener);
        browseButton.setActionCommand(strings[9]);
        gridBag.setConstraints(browseButton, constraints);
        this.getContentPane().add(browseButton);

        //spacer label above the button panel.
        constraints.gridx = 0;
        constraints.gridy = 12;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        JLabel blank_sample_location_label_comment = new JLabel(strings[3]);
        gridBag.setConstraints(blank_sample_location_label_comment, constraints);
        getContentPane().add(blank_sample_location_label_comment);

        //panel at the bottom for OK, CANCEL and HELP.
        constraints.gridx = 0;
        constraints.gridy = 14;
        constraints.gridwidth = 5;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        JPanel buttonPanel = new JPanel();

        okButton = new JButton(ReBu.grbGet(strings[1]));
        //setup listener and action command.
        okButton.addActionListener(buttonListener);
        //each button handles a different action.
        okButton.setActionCommand(strings[5]); 
        buttonPanel.add(okButton);

        JButton cancelButton = new JButton(ReBu.grbGet(strings[2]));
        //add ActionListener to the button
        cancelButton.addActionListener(buttonListener);
        //each button handles a different action.
        cancelButton.setActionCommand(strings[11]); 
        buttonPanel.add(cancelButton);

        helpButton = new JButton(ReBu.grbGet(strings[0]));
        buttonPanel.add(helpButton);

        gridBag.setConstraints(buttonPanel, constraints);
        getContentPane().add(buttonPanel);

        //On the OK button, if user hit ENTER.
        getRootPane().setDefaultButton(okButton);

        //When ESCAPE is hit, cancel the operation.
        bindEscapeKey(getRootPane());

        //discard if user closes dialog.
        addWindowListener(new WindowCloseListener(self));

    }//END LAYOUT

    /**
       Do the actions for Load.
    */
    public void doLoad()
    {
        loadHit = false;
        //dialog is initially cancelled.
        saveAsHit = false;

        setTitle(ReBu.grbGet(strings[16]));

        okButton.setText(ReBu.grbGet(strings[1]));
        //each button handles a different action.
        okButton.setActionCommand(strings[5]); 
        browseButton.setActionCommand(strings[9]);

        if(settingsFiles!=null)
        {
            if(settingsFiles.size() > 0)
            {
                for(int i = 0;;i++)
                {

                    if(i >= settingsFiles.size())
                    {
                        break;
                    }//endif

                    if(settingsFiles.elementAt(i)!=null)
                    {
                        fileCombo.addItem(settingsFiles.elementAt(i));
                    }//endif
                }//end for
            }//endif
        }//endif

        if(this.settingsFilePath != null)
        {
            if(fileCombo.getItemCount() == 0)
            {
                fileCombo.addItem(settingsFilePath);
            }//endif
            
            fileCombo.setSelectedItem(settingsFilePath);
        }//endif
        
        owner.Ge.enableHelpOnButton(helpButton, strings[17], null);

        setSize(self.getPreferredSize());

        Rectangle parentBounds = getParent().getBounds();
        Rectangle myBounds = getBounds();
        int myX = parentBounds.x 
               + (parentBounds.width  - myBounds.width)/2;
        int myY = parentBounds.y 
               + (parentBounds.height - myBounds.height)/2;
        setLocation(myX, myY);

        super.setVisible(true);
        
    }//END DO LOAD
    
    /**
       Do the actions for Save As.
    */
    public void doSavAs()
    {
        loadHit = false;
        //dialog is initially cancelled.
        saveAsHit = false;

        setTitle(ReBu.grbGet(strings[32]));

        okButton.setText(ReBu.grbGet(strings[31]));
        //each button handles a different action.
        okButton.setActionCommand(strings[30]); 
        browseButton.setActionCommand(strings[33]);

        if(settingsFiles!=null)
        {
            if(settingsFiles.size() > 0)
            {
                for(int i = 0;;i++)
                {

                    if(i >= settingsFiles.size())
                    {
                        break;
                    }//endif

                    if(settingsFiles.elementAt(i)!=null)
                    {
                        fileCombo.addItem(settingsFiles.elementAt(i));
                    }//endif
                }//end for
            }//endif
        }//endif

        if(this.settingsFilePath != null)
        {
            if(fileCombo.getItemCount() == 0)
            {
                fileCombo.addItem(settingsFilePath);
            }//endif
            
            fileCombo.setSelectedItem(settingsFilePath);
        }//endif
        
        owner.Ge.enableHelpOnButton(helpButton, strings[29], null);

        setSize(self.getPreferredSize());

        Rectangle parentBounds = getParent().getBounds();
        Rectangle myBounds = getBounds();
        int myX = parentBounds.x 
               + (parentBounds.width  - myBounds.width)/2;
        int myY = parentBounds.y 
               + (parentBounds.height - myBounds.height)/2;
        setLocation(myX, myY);

        super.setVisible(true);
        
    }//END DO SAVE AS

    /**
       Getter for settingsFilePath.
       This is the Dalsalio Settings Filename text string 
       entered via combo or dialog entry.
       
       @return String of Dalsalio file path declared.
    */
    public String getSettingsFilePath()
    {
        return settingsFilePath;
    }//END GETTER For Settings Input File Path

    /**
       Getter for settingsFileList.
       This is the Dalsalio Settings Filename text string(s) 
       accumulated and used to populate the setting file combo.

       @return Vector of settings filepath(s).
    */
    public Vector getSettingsFileList()
    {
        fileListResult = new Vector(20);

        fileListResult.addElement(settingsFilePath);

        if(settingsFiles != null)
        {
            for(int i = 0;;i++)
            {
                if(i >= settingsFiles.size())
                {
                    break;
                }//endif

                boolean already_in_fileListResult = false;

                for(int j = 0;;j++)
                {
                    if(j >= fileListResult.size())
                    {
                        break;
                    }//endif

                    if(settingsFiles.elementAt(i)!=null)
                    {
                        if(!(settingsFiles.elementAt(i).equals(
                              fileListResult.elementAt(j))))
                        {
                            continue;
                        }//endif
                    }//endif

                    already_in_fileListResult = true;

                    /*
                      We have found a matching entry, so stop
                      looking.
                    */
                    break;
                }//end for

                if(!already_in_fileListResult)
                {
                    if(settingsFiles.elementAt(i)!=null)
                    {
                        fileListResult.addElement(settingsFiles.
                                elementAt(i));
                    }//endif
                }//endif

            }//end for
        }//endif
    
        return fileListResult;

    }//END GETTER FOR DALSALIO SETTINGS FILE LIST

    /**
       Getter for loadHit. gets boolean value on whether 
       dialog was cancelled by the user.
       @return loadHit
    */
    public boolean getLoadHit()
    {
        return loadHit;
    }//END GETTER FOR LOAD HIT

    /**
       Getter for SaveAsHit. gets boolean value on whether dialog was 
       cancelled by the user.
       @return saveAsHit
    */
    public boolean getSaveAsHit()
    {
        return saveAsHit;
    }//END GETTER FOR SAVE AS HIT

    /**
       Setter for settingsFilePath.
       This will be the Dalsalio Settings Filename text string 
       entered via combo or dialog entry.

       @param  path_and_filename  The Settings file being
                                  Loaded or Saved As.

    */
    public void setSettingsFilePath(String path_and_filename)
    {
        settingsFilePath = path_and_filename;
        return;

    }//END SETTER FOR SETTINGS FILE PATH

    /**
       Setter for settingsFileList.
       This is the Settings Filename text string vector 
       accumulated and used to populate the settings fileCombo.

       @param  file_list  vector of filenames.
    */
    public void setSettingsFileList(Vector file_list)
    {
        settingsFiles = file_list;
    }//END SETTER FOR EXISTING INPUT FILE List

    /**
       Sets the escape key handler for the JDialog, which will be this class.
       A window closing ActionListener is bound to it.

       @param c  JComponent ref.
    */
    private void bindEscapeKey(JComponent c)
    {
        c.registerKeyboardAction( new EscapeKeyAction(self),
                KeyStroke.getKeyStroke(
                        KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
        return;
    }//END BIND ESCAPE KEY

    /**
        Method to open a dialog for LOAD or SAVE AS functions.
        Depending on the owner's platform string it hands over to a
        loader thread, to the AWT FileDialog or uses a JFileChooser.
        
        @param  command - action command selecting open or save.
    */
    private void openFileChooser(String command)
    {
        if(owner.Cf.startsWith(strings[24]))
        {
            SettingsLoaderThread loaderThread = 
                new SettingsLoaderThread(this, command);

            loaderThread.start();

            return;
        }//endif
 
        if(owner.Cf.startsWith(strings[8]))
        {
            openFileDialog(command);
            return;
        }//endif 

        if(owner.Cf.startsWith(strings[23]))
        {
            openFileDialog(command);
            return;
        }//endif 

        if (fileChooser == null)
        {
            //Construct an instance. current dir will be the user default.
            fileChooser = new JFileChooser();
        }//endif

        if(owner.guiLocale !=null)
        {
            fileChooser.setLocale(owner.guiLocale);
            fileChooser.updateUI();
        }//endif
 
        owner.me = null;

        //Set the multiselection ability.
        fileChooser.setMultiSelectionEnabled(false);
        
        if(command.equals(strings[5]))
        {
            //The prompt is set according to Load indicator.
            fileChooser.setDialogTitle(ReBu.grbGet(strings[14]));
        }//endif
        else if(command.equals(strings[15]))
        {
            //The prompt is set according to Save As indicator.
            fileChooser.setDialogTitle(ReBu.grbGet(strings[13]));
        }//endif

        /*
          Use the match font in the chooser when it differs from the default.
        */
        if(!owner.dalsalioMatchfont.getName().
               equals(DalsalioComp.DF_match.getName()))
        {
            UIManager.put(strings[26], owner.dalsalioMatchfont);
            UIManager.put(strings[25], owner.dalsalioMatchfont);
            fileChooser.updateUI();
        }//endif
 
        String input_filename = 
            (String)fileCombo.getSelectedItem();
 
        if(input_filename == null)
        {
            //nothing.
        }//endif
        else if(input_filename.length() > 0)
        {
            File input_file = new File(input_filename);
 
            //warn when the entered file does not exist.
            if(!input_file.exists())
            {
                //input file does not exist
                String msg = MessageFormat.format(
                        ReBu.grbGet(strings[12]), //msg basis
                        new Object[] {input_filename}); //paramz
            
                JOptionPane.showMessageDialog(parentFrame,
                                msg,
                                ReBu.grbGet(strings[27]),
                                JOptionPane.WARNING_MESSAGE);
            }//endif
            else
            {
                String parent_path = input_file.getParent();
 
                if(parent_path!=null)
                {
                    File current_folder = new File(parent_path);
                    fileChooser.setCurrentDirectory(current_folder);
                }//endif
            }//endelse
 
        }//endif

        if(owner.Gd !=null)
        {
            //get the existent dim on this file chooser
            if(owner.Gd.width > 0) 
            {
                //set the panel preferred sizes
                fileChooser.setPreferredSize(owner.Gd);
            }//endif
        }//endif
 
        int file_filters = 0;
 
        //remove all choosable file filters.
        fileChooser.resetChoosableFileFilters();
 
        //entry 0 is skipped; the chooser's own accept-all filter covers it.
        int keystror = 1;
        
        file_filters = owner.Ce.size();
        
        while(keystror < file_filters)
        {
            if(keystror != owner.Ee) 
            {
                //add the description and filter for the file types.
                String currentDescription = 
                    (String)owner.Ce.elementAt(keystror);
                String currentExtList = 
                    (String)owner.De.elementAt(keystror);
 
                String[] category = new String[50];
                int count = 0;
                int ndex = 0;
 
                while(ndex >= 0)
                {
                    int next_index = currentExtList.indexOf('.', ndex);
 
                    ndex = currentExtList.indexOf('.',
                            next_index + 1);

                    if(next_index >= 0) 
                    {
                        if(ndex > 0) 
                        {
                            category[count] = 
                                currentExtList.substring(next_index, ndex-1);
                        }//endif
                        else
                        {
                            category[count] = 
                                currentExtList.substring(next_index);
                        }//endelse
                    }//endif

                    count++;
                }//endwhile
 
                //for the various file types.
                ExtFileFilter filter = 
                    new ExtFileFilter(owner);
 
                for(int i = 0;;i++)
                {
                    if(i >= count)
                    {
                        break;
                    }//endif
 
                    if(category[i].substring(1) != null)
                    {
                        filter.addExtension(category[i].
                                    substring(1));
                    }//endif               
                }//end for
            
                if(currentExtList != null)
                {
                    filter.setDescription(
                               currentDescription 
                               + strings[28]
                               + currentExtList 
                               + "");
                    fileChooser.addChoosableFileFilter(filter);
                }//endif
            }//endif
            keystror++;
        }//end while
        
        //finally, select the accept all(*.*) filter.    
        FileFilter filter = fileChooser.getAcceptAllFileFilter();
        fileChooser.setFileFilter(filter);

        String inputFileName = 
                    (String)fileCombo.getSelectedItem();

        File selectedFile = null;

        /*
          Only concerned with the filename and not the path components.
        */
        String inputFileFilePathName = null;
        if(inputFileName !=null)
        {
            File fnPathstat = new File(inputFileName);
 
            inputFileFilePathName = fnPathstat.getPath();

            if(inputFileFilePathName != null)
            {
                //filename with no path
                inputFileName = new File(inputFileFilePathName).getName();
            }//endif

            selectedFile = null;
            selectedFile = new File(inputFileName);
            fileChooser.setSelectedFile(selectedFile);
        }//endif

        //Check to see if this is a LOAD or SAVE AS request.
        int returnVal = JFileChooser.APPROVE_OPTION;

        if(command.equals(strings[5]))
        {
            returnVal = fileChooser.showOpenDialog(parentFrame);
        }//endif    
        else if(command.equals(strings[15]))
        {
            returnVal = fileChooser.showSaveDialog(parentFrame);
        }//endif

        //restore the dialog font. refer up
        if(!owner.dalsalioMatchfont.getName().
               equals(DalsalioComp.DF_match.getName()))
        {
            UIManager.put(strings[26], owner.Ff);
            UIManager.put(strings[25], owner.Gf);
        }//endif
 
        //get the sizes of the last and set the default for next time.
        Dimension lfsize = fileChooser.getSize();
        owner.Gd = lfsize;
        
        if(returnVal != JFileChooser.APPROVE_OPTION)
        {
            return;
        }//endif
        
        if(fileChooser.getSelectedFile() == null)
        {
            return;
        }//endif

        //set the filename
        fileCombo.setSelectedItem(fileChooser.getSelectedFile().getPath());
        
    }//END OPEN FILE CHOOSER
    
        /**
            Method to launch an AWT FileDialog for LOAD or SAVE AS functions.
            
            @param  command - action command selecting open or save.
        */
        private void openFileDialog(String command)
        {
            //use the owner's frame as the parent of the dialog.
            Rectangle rect = null;
            if(owner.f!=null)
            {
                rect = owner.f.getBounds();   
            }//endif
            else
            {
                  if(owner.g!=null)
                  {
                      rect = owner.g.getBounds();   
                  }//endif
            }//endelse
     
            if(owner.f!=null)
            {
                fileDialog = new FileDialog(owner.f);
            }//endif
            else
            if(owner.g!=null)
            {
                fileDialog = new FileDialog(owner.g);
            }//endif
            else
            {
                fileDialog = new FileDialog(parentFrame);
            }//endelse
     
            if(owner.guiLocale !=null)
            {
                fileDialog.setLocale(owner.guiLocale);    
            }//endif
             
            fileDialog.setFilenameFilter(null);
     
            owner.me = null;
     
            if(command.equals(strings[5]))
            {
                //The prompt is set according to Load indicator.
                fileDialog.setTitle(ReBu.grbGet(strings[14]));
                //FileDialog.LOAD used for an OPEN dialog.
                fileDialog.setMode(FileDialog.LOAD);
            }//endif
            else if(command.equals(strings[15]))
            {
                //The prompt is set according to Save As indicator.
                fileDialog.setTitle(ReBu.grbGet(strings[13]));
                //FileDialog.SAVE used for a SAVE AS dialog.
                fileDialog.setMode(FileDialog.SAVE);
            }//endif

            String input_filename = 
                (String)fileCombo.getSelectedItem();
    
            if(input_filename == null)
            {
                //nothing.
            }//endif
            else if(input_filename.length() > 0)
            {
                File input_file = new File(input_filename);
     
                //report a missing file in the status text.
                if(!input_file.exists())
                {
                    //input file does not exist
                    String msg = MessageFormat.format(
                            ReBu.grbGet(strings[12]), 
                            new Object[] {input_filename});
                
                    owner.Fb.setText(msg);
                    owner.Fb.paintImmediately(
                        0, 0, owner.Fb.getWidth(), owner.Fb.getHeight());
                }//endif
    
                String parent_path = input_file.getParent();
    
                if(parent_path!=null)
                {
                    File current_folder = new File(parent_path);
    
                    if(current_folder.exists())
                    {
                        fileDialog.setDirectory(parent_path);
                    }//endif
                }//endif
            }//endif
     
            if(owner.Ee != 0)
            {
                //bind the file dialog to the current filter.
                int choiceUsed = owner.Ee;   
                String currentDescription = 
                    (String)owner.Ce.elementAt(choiceUsed);
                String currentExtList = 
                    (String)owner.De.elementAt(choiceUsed);
                String[] category = 
                    new String[50];
                int count = 0;
                int ndex = 0;
        
                while(ndex >= 0)
                {
                    int next_index = currentExtList.indexOf('.', ndex);

                    ndex = currentExtList.indexOf('.',
                            next_index + 1);

                    if(ndex > 0)
                    {
                        category[count] = 
                            currentExtList.substring(next_index,(ndex -1));
                    }//endif
                    else
                    {
                        category[count] = 
                            currentExtList.substring(next_index);
                    }//endelse

                    count++;
                }//endwhile

                ExtensionFilenameFilter filenameFilter = 
                    new ExtensionFilenameFilter(this, 
                                count, 
                                category);
    
                //apply the filter to the file dialog.
                fileDialog.setFilenameFilter(filenameFilter);
            }//endif

            String inputFileName = 
                    (String)fileCombo.getSelectedItem();

            /*
              Only concerned with the filename and not the path components.
            */
            String inputFileFilePathName = null;
            if(inputFileName !=null)
            {
                File fnPathstat = new File(inputFileName);
     
                inputFileFilePathName = fnPathstat.getPath();

                if(inputFileFilePathName != null)
                {
                    //filename with no path
                    inputFileName = new File(inputFileFilePathName).getName();
                }//endif

                fileDialog.setFile(inputFileName);
            }//endif
    
            if(rect!=null)
            {
                Point point = new Point();
                point.setLocation(rect.x +  40, (rect.y + 80));
                fileDialog.setLocation(point);
            }//endif

            fileDialog.toFront();

            //keep the dialog above the other windows.
            fileDialog.setAlwaysOnTop(true);

            fileDialog.show();
    
            Dimension size = fileDialog.getSize();
            owner.Gd = size;
   
            String old_path_filename = null;

            String dir = fileDialog.getDirectory();
            String file = fileDialog.getFile();
        
            fileDialog.dispose();
            
            if((dir == null) || (file == null))
            {
                //nothing.
            }//endif
            else
            if(dir.length() != 0 && file.length() != 0)
            {
                old_path_filename = new String(dir + file);
                fileCombo.setSelectedItem(old_path_filename);
            }//endif

        }//END OPEN FILE DIALOG
    
        /**
            Method to launch an XFileDialog for LOAD or SAVE AS functions.
            
            @param  command - action command selecting open or save.
        */
        private void openXFileDialog(String command)
        {
            XFileDialog.setTraceLevel(0); 

            this.xFileDialog = new XFileDialog(parentFrame);

            owner.me = null;

            if(command.equals(strings[5]))
            {
                //The prompt is set according to Load indicator.
                xFileDialog.setTitle(ReBu.grbGet(strings[14]));
            }//endif
            else if(command.equals(strings[15]))
            {
                //The prompt is set according to Save As indicator.
                xFileDialog.setTitle(ReBu.grbGet(strings[13]));
            }//endif

            String input_filename = 
                (String)fileCombo.getSelectedItem();

            if(input_filename == null)
            {
                //nothing.
            }//endif
            else if(input_filename.length() > 0)
            {
                File input_file = new File(input_filename);
     
                //report a missing file in the status text.
                if(!input_file.exists())
                {
                    //input file does not exist
                    String msg = MessageFormat.format(
                            ReBu.grbGet(strings[12]), 
                            new Object[] {input_filename});
                
                    owner.Fb.setText(msg);
                    owner.Fb.paintImmediately(0, 
                        0, owner.Fb.getWidth(), 
                        owner.Fb.getHeight());
                }//endif
        
                String parent_path = input_file.getParent();
        
                if(parent_path!=null)
                {
                    File current_folder = new File(parent_path);
        
                    if(current_folder.exists())
                    {
                        this.xFileDialog.setDirectory(parent_path);
                    }//endif
                }//endif
     
            }//endif
     
            if(owner.Ee != 0)
            {
                //the current filter is added first.
                int choiceUsed = owner.Ee;   
                String currentDescription = 
                    (String)owner.Ce.elementAt(choiceUsed);
                String currentExtList = 
                    (String)owner.De.elementAt(choiceUsed);
        
                String[] category = new String[50];
                ArrayList category_list = new ArrayList();
                int count = 0;
                int ndex = 0;
        
                while(ndex >= 0)
                {
                    int next_index = currentExtList.indexOf('.', ndex);

                    ndex = currentExtList.indexOf('.',
                            next_index + 1);

                    if(ndex > 0)
                    {
                        category[count] = 
                            currentExtList.substring((next_index + 1),(ndex -1));
                    }//endif
                    else
                    {
                        category[count] = 
                            currentExtList.substring((next_index + 1));
                    }//endelse

                    category_list.add(category[count]);
                    count++;
                }//endwhile

                //add the filter for the file types.
                ExtensionsFilter ef = new ExtensionsFilter(
                                currentDescription, 
                                category_list);
                this.xFileDialog.addFilters(new ExtensionsFilter [] {ef});
            }//endif
            
            int keystror = 0; 
            
            int n15 = owner.Ce.size();
            
            while(keystror < n15)
            {
                if(owner.Ee == 0 || keystror != owner.Ee) 
                {
                    /*
                      Add the Extension / Description
                    */
                    String currentDescription = 
                        (String)owner.Ce.elementAt(keystror);
                    String currentExtList = 
                        (String)owner.De.elementAt(keystror);
                    
                    if(keystror == 0)
                    { 
                        currentExtList = strings[22];
                    }//endif
                    
                    if(keystror == 0)
                    {
                        currentDescription = strings[21];
                    }//endif
    
                    String[] category = new String[50];
                    ArrayList category_List = new ArrayList();
                    int count = 0;
                    int ndex = 0;
                
                    while(ndex >= 0)
                    {
                        int next_index = currentExtList.indexOf('.', 
                                ndex);
            
                        ndex = currentExtList.indexOf('.',
                                next_index + 1);
    
                        if(ndex > 0)
                        {
                            category[count] = 
                                currentExtList.substring((next_index + 1),(ndex -1));
                        }//endif
                        else
                        {
                            category[count] = 
                                currentExtList.substring((next_index + 1));
                        }//endelse
                                    
                        category_List.add(category[count]);
                        count++;
                    }//end while

                    ExtensionsFilter f
                        = new ExtensionsFilter(currentDescription, category_List);
                    this.xFileDialog.addFilters(new ExtensionsFilter [] {f});
                }//endif
                keystror++;
            }//end WHILE
    
            String inputFileName = 
                    (String)fileCombo.getSelectedItem();

            /*
              Only concerned with the filename and not the path components.
            */
            String inputFileFilePathName = null;
            if(inputFileName !=null)
            {
                File fnPathstat = new File(inputFileName);
     
                inputFileFilePathName = fnPathstat.getPath();

                if(inputFileFilePathName != null)
                {
                    //filename with no path
                    inputFileName = new File(inputFileFilePathName).getName();
                }//endif

                this.xFileDialog.setFile(inputFileName);
            }//endif

            if(command.equals(strings[5]))
            {
                //show 'Open' type file chooser.
                String file = this.xFileDialog.getFile();
                String dir = this.xFileDialog.getDirectory();

                if((dir == null) || (file == null))
                {
                    //nothing.
                }//endif
                else
                if(dir.length() != 0 && file.length() != 0)
                {
                    fileCombo.setSelectedItem(dir + file);
                }//endif
    
            }//endif    
            else if(command.equals(strings[15]))
            {
                //show 'Save' type file chooser.
                String file = 
                    this.xFileDialog.getSaveFile();
                String dir = this.xFileDialog.getDirectory();

                if((dir == null) || (file == null))
                {
                    //nothing.
                }//endif
                else if(dir.length() != 0 && file.length() != 0)
                {
                    fileCombo.setSelectedItem(dir + file);
                }//endif

            }//endif

        }//END OPEN X FILE DIALOG
        
        /**
            Method to back up the selected file.
            
            @param  a_dest_name - file to back up.
        */
        private void backupFile(String a_dest_name)
        {
            //backup the original settings.
            copyFile(a_dest_name, a_dest_name + strings[19]);
        
        }//END BACKUP SETTINGS
    
        /**
            Method to back up the selected file,
            with the current date in the backup's name.
            
           @param  a_dest_name - file to back up.
        */
        private void backupFileWithDate(String a_dest_name)
        {
            Date date = new Date();

            SimpleDateFormat formatter = 
                new SimpleDateFormat(strings[20]);
            String formattedDate = 
                "" + formatter.format(date);

            //backup the original settings with a date.
            copyFile(a_dest_name, 
                a_dest_name + formattedDate + strings[19]);
        
        }//END BACKUP SETTINGS WITH DATE
    
        /**
           Method to copy a file in byte format.
           
           @param  a_src_fn   source file name.
           @param  a_dst_fn   destination file name.
           @return  zero(0) if successful, one(1) otherwise.
        */
        private int copyFile(String a_src_fn, 
                             String a_dst_fn)
        {
            int rc = 0xFFFF ;

            File src_file= null;
            File dst_file= null;

            src_file= new File(a_src_fn);
            dst_file= new File(a_dst_fn);
        
            try 
            {
                InputStream in = null; 
                FileOutputStream out = null;

                in= new FileInputStream(src_file);
                out= new FileOutputStream(dst_file);
        
                // Transfer bytes from in to out
                byte[] buf= new byte[8192];
                int len= 0;
                while((len = in.read(buf)) != -1) 
                {
                    out.write(buf, 0, len);
                }//END LOOP
                in.close();
                out.close();
                rc = 0;
            } 
            catch(IOException ioe) 
            {
                System.err.println(strings[18] 
                        + a_src_fn);
                rc = 1; //MESSAGE ERROR
            }//END CATCH

            return rc;
        }//END COPY FILE IN BYTE MODE
        
        static void invokeXFileDialog(DalsalioSettActs ea, String command)
        {
            ea.openXFileDialog(command);
        }
        
        static void invokeFileChooser(DalsalioSettActs ea, String command)
        {
            ea.openFileChooser(command);
        }

        static String assignSettingsFilePath(DalsalioSettActs ea, String filePath)
        {
            return ea.settingsFilePath = filePath;
        }

        static JComboBox getFileCombo(DalsalioSettActs ea)
        {
            return ea.fileCombo;
        }

        static String readSettingsFilePath(DalsalioSettActs ea)
        {
            return ea.settingsFilePath;
        }

        static Frame getParentFrame(DalsalioSettActs ea)
        {
            return ea.parentFrame;
        }

        static boolean setLoadHit(DalsalioSettActs ea, boolean x)
        {
            return ea.loadHit = x;
        }

        static DalsalioComp getOwner(DalsalioSettActs ea)
        {
            return ea.owner;
        }

        static void invokeBackupFile(DalsalioSettActs ea, String a_dest_name)
        {
            ea.backupFile(a_dest_name);
        }

        static void invokeBackupFileWithDate(DalsalioSettActs ea, String a_dest_name)
        {
            ea.backupFileWithDate(a_dest_name);
        }

        static boolean setSaveAsHit(DalsalioSettActs ea, boolean x)
        {
            return ea.saveAsHit = x;
        }

    
}//end of class DalsalioSettActs
