package com.dalsalio.guiffybd;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.io.FilenameFilter;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

public class UseDialog extends JDialog {

  private String           use                = null;      // path entered by the user

  private JTextField       pathField;
  private JButton          browseButton;

  private JButton          okButton;                       // default
  private JButton          helpButton;

  private boolean          okHit;                          // user hit ok

  private JDialog          dialog             = this;      // internal reference
  private Frame            owner;                          // "owning" Frame

  private DalsalioBD         app;

  private JFileChooser     fileChooser;
  private FileDialog       awtFileDialog;
  private XFileDialog      xFileDialog;

  private static final String[] strings;

  static {
    String as[] = {
        "", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", "", ""
    };
    // strings are stored XOR-ed with a repeating five value key
    for (int i = 0; i < as.length; i++) {
      char[] cs = as[i].toCharArray();
      for (int l = 0; l < cs.length; l++) {
        int key;
        switch (l % 5) {
          case 0:
            key = 97;
            break;

          case 1:
            key = 116;
            break;

          case 2:
            key = 102;
            break;

          case 3:
            key = 37;
            break;

          default:
            key = 54;
            break;
        }
        cs[l] = (char) (cs[l] ^ key);
      }
      as[i] = (new String(cs)).intern();
    }
    strings = as;
  }

  public UseDialog(Frame owner, boolean modal, DalsalioBD app) {
    super(owner, ReBu.grbGet(strings[23]), modal);

    this.owner = owner;
    this.app = app;

    fileChooser = null;
    awtFileDialog = null;
    xFileDialog = null;

    buildLayout();

    return;
  }

  @Override
  public Dimension getPreferredSize() {

    getFontMetrics(getFont());
    int w = 220 * 2 + 28;
    int h = 180;
    return new Dimension(w, h);
  }

  private void buildLayout() {

    GridBagLayout gbl = new GridBagLayout();

    getContentPane().setLayout(gbl);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 0, 0, 0);

    JLabel t0 = new JLabel(strings[19]);
    gbl.setConstraints(t0, gbc);
    getContentPane().add(t0);

    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 20, 0, 0);

    JLabel t1 = new JLabel(ReBu.grbGet(strings[13]));
    gbl.setConstraints(t1, gbc);
    getContentPane().add(t1);

    DialogActionListener dal = new DialogActionListener(this);
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.gridwidth = 4;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 1;
    // prevent textfield from collapsing to zero width when resizing
    gbc.fill = GridBagConstraints.HORIZONTAL;

    pathField = new JTextField();
    pathField.setEditable(true);

    Dimension d = pathField.getPreferredSize();
    d.width = 383;
    pathField.setPreferredSize(d);
    gbl.setConstraints(pathField, gbc);
    getContentPane().add(pathField);

    gbc.gridx = 4;
    gbc.gridy = 2;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 0;
    gbc.fill = GridBagConstraints.NONE;

    gbc.insets = new Insets(0, 20, 0, 20);
    browseButton = new JButton(ReBu.grbGet(strings[17]));
    browseButton.addActionListener(dal);
    browseButton.setActionCommand(strings[18]);

    gbl.setConstraints(browseButton, gbc);
    getContentPane().add(browseButton);

    gbc.gridx = 0;
    gbc.gridy = 12;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;

    JLabel t4 = new JLabel(strings[19]);
    gbl.setConstraints(t4, gbc);
    getContentPane().add(t4);

    gbc.gridx = 0;
    gbc.gridy = 14;
    gbc.gridwidth = 5;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER; // last

    JPanel p = new JPanel();

    okButton = new JButton(ReBu.grbGet(strings[20]));
    okButton.addActionListener(dal);
    okButton.setActionCommand(strings[14]);
    p.add(okButton);

    JButton cb = new JButton(ReBu.grbGet(strings[16]));
    cb.addActionListener(dal);
    cb.setActionCommand(strings[15]);
    p.add(cb);

    helpButton = new JButton(ReBu.grbGet(strings[21]));
    p.add(helpButton);

    gbl.setConstraints(p, gbc);
    getContentPane().add(p);

    getRootPane().setDefaultButton(okButton);
    addEscapeKey(getRootPane());

    addWindowListener(new WindowCloseListener2(this));

    return;
  }

  /**
   * Show dialog and let user modify it.
   */
  public void showUse() {
    okHit = false; // default - maybe changed by ok
    setTitle(ReBu.grbGet(strings[23]));
    okButton.setText(ReBu.grbGet(strings[20]));
    okButton.setActionCommand(strings[14]);
    browseButton.setActionCommand(strings[18]);

    if (use != null)
      pathField.setText(use);

    app.helpBroker.enableHelpOnButton(helpButton, strings[22], null);

    setSize(getPreferredSize()); // let components set dialog size
    Rectangle main = getParent().getBounds();
    Rectangle me = getBounds();
    // center over the parent
    setLocation(
        main.x + ((main.width - me.width) / 2)
            , main.y + ((main.height - me.height) / 2)
    );
    super.setVisible(true); // pop it up
    return;
  }

  public String getUse() {
    return use;
  }

  public boolean getOKHit() {
    return okHit;
  }

  public void setUse(final String use) {
    this.use = use;
  }

  private void addEscapeKey( JComponent comp) {
    comp.registerKeyboardAction(
        new EscapeKeyAction(this),
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    return;
  }

  /*
   * 
   * Show a file chooser for the path field, or hand off to the
   * external or AWT dialog depending on the chooser type
   * 
   */
  private void chooseFile(String operation) {
    int i; // for general for loop
    int bloop = ReBu.GB_POST_180;

    if (app.chooserType.startsWith(strings[9])) {
      new ExternalChooserThread(this, operation).start(); // run new thread
      return; // done
    }

    if (app.chooserType.startsWith(strings[6])) {
      showAwtFileDialog(operation);
      return;
    }

    if (app.chooserType.startsWith(strings[12])) {
      showAwtFileDialog(operation);
      return;
    }

    if (fileChooser == null)
      fileChooser = new JFileChooser();

    if (app.guiLocale != null) {
      fileChooser.setLocale(app.guiLocale);
      fileChooser.updateUI();
    }

    app.preview = null;

    fileChooser.setMultiSelectionEnabled(false);

    if (operation.equals(strings[0])) {
      fileChooser.setDialogTitle(ReBu.grbGet(strings[2]));
    }

    // use the match font in the chooser while it is shown
    String s1 = app.dalsalioMatchfont.getName();
    String s2 = DalsalioBD.DF_match.getName();
    if (!s1.equals(s2)) {
      UIManager.put(strings[11], app.dalsalioMatchfont);
      UIManager.put(strings[7], app.dalsalioMatchfont);
      fileChooser.updateUI();
    }

    String s = pathField.getText();
    if (s != null && s.length() > 0) {
      // already have data, use it to find path
      File f2 = null;
      boolean useParent = true;

      // check for valid file
      f2 = new File(s);

      if (!f2.exists()) {
        //  bad file name
        //      show warning/info but dont make it an error
        String s40 = ReBu.grbGet(strings[3]);
        JOptionPane.showMessageDialog(owner, MessageFormat.format(s40, new Object[] {s}),
            ReBu.grbGet(strings[10]), JOptionPane.WARNING_MESSAGE);

        useParent = bloop != 0;
      }

      if (useParent) {
        String sp = f2.getParent();
        if (sp != null) {
          f2 = new File(sp);
          fileChooser.setCurrentDirectory(f2);
        }
      }
    }

    if (app.chooserSize != null && app.chooserSize.width > 0)
      fileChooser.setPreferredSize(app.chooserSize);

    fileChooser.resetChoosableFileFilters();

    // build our own filters so lists of extensions can be handled
    // start at 1, entry 0 is not added here
    for (i = 1; i < app.filterDescriptions.size(); i++) {
      if (i == app.filterIndex && bloop == 0)
        continue;

      String s9 = (String) app.filterDescriptions.elementAt(i); // description
      s2 = (String) app.filterExtensions.elementAt(i); // extensions

      int j = -1;
      int x1 = 0;
      int count = 0;
      String[] s5 = new String[50];

      // split the extension list at each period
      while (x1 >= 0) {
        j = s2.indexOf('.', x1);
        x1 = s2.indexOf('.', j + 1); // look for next

        if (j >= 0) {
          if (x1 > 0)// before next period, if any
          {
            s5[count] = s2.substring(j, x1 - 1);
            if (bloop != 0)
              s5[count] = s2.substring(j); // get rest of string
          }
          else
            s5[count] = s2.substring(j); // get rest of string
        }

        count++;

        if (bloop != 0)
          break;
      }

      ExtFileFilter ff = new ExtFileFilter(app);
      int j1 = 0;
      while (j1 < count) {
        if (s5[j1].substring(1) != null)
          ff.addExtension(s5[j1].substring(1));
        j1++;
        if (bloop != 0)
          break;
      }

      if (s2 != null) // valid filter?
      {
        ff.setDescription(s9 + strings[8] + s2 + "");
        fileChooser.addChoosableFileFilter(ff);
      }

      if (bloop != 0)
        break;
    } // for

    fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter() );

    String s10 = pathField.getText();
    if (s10 != null) {
      // preselect the file name only
      s10 = new File(s10).getPath();
      if (s10 != null)
        s10 = new File(s10).getName();
      File f8 = new File(s10);
      fileChooser.setSelectedFile(f8);
    }

    // setup complete, prepare for display
    int j = 0;
    if (operation.equals(strings[0]))
      j = fileChooser.showOpenDialog(owner);
    if ((bloop != 0 || !operation.equals(strings[0]))
        && operation.equals(strings[4]))
      j = fileChooser.showSaveDialog(owner);

    // restore the previous fonts
    s1 = app.dalsalioMatchfont.getName();
    s2 = DalsalioBD.DF_match.getName();
    if (!s1.equals(s2)) {
      UIManager.put(strings[11], app.savedUiFont);

      UIManager.put(strings[7], app.savedUiFontAlt);
    }

    app.chooserSize = fileChooser.getSize();

    if (j != JFileChooser.APPROVE_OPTION)

      return;

    if (fileChooser.getSelectedFile() == null)
      return;

    pathField.setText(fileChooser.getSelectedFile().getPath());
    return;
  }

  /*
   * 
   * Show a file open Java AWT Dialog
   * 
   */
  private void showAwtFileDialog(String operation) {
    int bloop = ReBu.GB_POST_180;

    Rectangle mb = null; // main frame bounds
    if (app.mainWindow != null)
      mb = app.mainWindow.getBounds();
    else if (app.secondWindow != null)
      mb = app.secondWindow.getBounds();

    if (app.mainWindow != null && bloop == 0)
      awtFileDialog = new FileDialog(app.mainWindow);
    else if (app.secondWindow != null && bloop == 0)
      awtFileDialog = new FileDialog(app.secondWindow);
    else
      awtFileDialog = new FileDialog(owner);

    if (app.guiLocale != null)
      awtFileDialog.setLocale(app.guiLocale);

    awtFileDialog.setFilenameFilter(null);
    app.preview = null;

    if (operation.equals(strings[0])) {
      awtFileDialog.setTitle(ReBu.grbGet(strings[2]));
      awtFileDialog.setMode(FileDialog.LOAD);
    }

    String s = pathField.getText();
    if ((s != null) && (s.length() > 0)) {
      // already have data, use it to find path
      File f2 = null;

      // check for valid file
      if (!(f2 = new File(s)).exists()) {
        //  bad file name, report it in the status line
        String s40 = ReBu.grbGet(strings[3]);
        app.statusLabel.setText(MessageFormat.format(s40, new Object[] {s}));

        app.statusLabel.paintImmediately(0, 0, app.statusLabel.getWidth(), app.statusLabel.getHeight());
      }

      String sp = f2.getParent();
      if (sp != null)
        if ((f2 = new File(sp)).exists())
          awtFileDialog.setDirectory(sp);

      // AWT dialogs only take the directory as a string
    }

    if (app.filterIndex != 0 || bloop != 0) {
      // we have a filter from previous setting, use it to set filenamefilter
      String s9 = (String) app.filterDescriptions.elementAt(app.filterIndex); // description
      s = (String) app.filterExtensions.elementAt(app.filterIndex); // extensions

      int j = -1;
      int x1 = 0;
      int count = 0;
      String[] s5 = new String[50];

      while (x1 >= 0) {
        j = s.indexOf('.', x1);
        x1 = s.indexOf('.', j + 1); // look for next

        if (x1 > 0)// before next period, if any
        {
          s5[count] = s.substring(j, x1 - 1);
          if (bloop != 0)
            s5[count] = s.substring(j); // get rest of string
        }
        else
          s5[count] = s.substring(j); // get rest of string

        count++;

        if (bloop != 0)
          break;
      }

      FilenameFilter ff = new ExtensionFilenameFilter(this, count, s5);
      awtFileDialog.setFilenameFilter(ff);
    }

    String s10 = pathField.getText();
    if (s10 != null) {
      s10 = new File(s10).getPath();
      if (s10 != null)
        s10 = new File(s10).getName();
      awtFileDialog.setFile(s10);
    }

    if (mb != null) {
      Point mbp = new Point();
      mbp.setLocation(mb.x + 40, mb.y + 80);
      awtFileDialog.setLocation(mbp);
    }

    awtFileDialog.toFront();
    awtFileDialog.setAlwaysOnTop(true);

    awtFileDialog.show();

    app.chooserSize = awtFileDialog.getSize();

    String s3 = awtFileDialog.getDirectory();
    String s11 = awtFileDialog.getFile();

    awtFileDialog.dispose();
    if ((s3 == null) || (s11 == null))
      return; // user hit cancel

    if ((s3.length() == 0) || (s11.length() == 0))
      return;

    pathField.setText(s3 + s11);
    return;
  }

  /*
   * 
   * start up an external chooser
   * 
   */
  private void showXFileDialog(String operation) {
    int bloop = ReBu.GB_POST_180;

    XFileDialog.setTraceLevel(0);
    xFileDialog = new XFileDialog(owner);

    app.preview = null;

    if (operation.equals(strings[0])) {
      xFileDialog.setTitle(ReBu.grbGet(strings[2]));
    }

    int i;
    String s = pathField.getText();
    if ((s != null) && (s.length() > 0)) {
      // already have data, use it to find path
      // check for valid file
      File f2;
      if (!(f2 = new File(s)).exists())
      {
        //  bad file name, report it in the status line
        String s40 = ReBu.grbGet(strings[3]);
        app.statusLabel.setText(MessageFormat.format(s40, new Object[] {s}));

        app.statusLabel.paintImmediately(0, 0, app.statusLabel.getWidth(), app.statusLabel.getHeight());
      }

      String sp = f2.getParent();
      if (sp != null)
        if ((f2 = new File(sp)).exists())
          xFileDialog.setDirectory(sp);
    }

    if (app.filterIndex != 0) {
      // we have a filter from previous setting, add it first
      String s9 = (String) app.filterDescriptions.elementAt(app.filterIndex); // description
      s = (String) app.filterExtensions.elementAt(app.filterIndex); // extensions
      int j = -1;
      int x1 = 0;
      int count = 0;
      String[] s5 = new String[50];
      ArrayList ar5 = new ArrayList();

      while (x1 >= 0) {
        j = s.indexOf('.', x1);
        x1 = s.indexOf('.', j + 1); // look for next

        if (x1 > 0)// before next period, if any
        {
          s5[count] = s.substring(j + 1, x1 - 1);
          if (bloop != 0)
            s5[count] = s.substring(j + 1); // get rest of string
        }
        else
          s5[count] = s.substring(j + 1); // get rest of string

        ar5.add(s5[count]);

        count++;

        if (bloop != 0)
          break;
      }

      ExtensionsFilter ff = new ExtensionsFilter(s9, ar5);
      xFileDialog.addFilters(new ExtensionsFilter[] {ff});
    }

    // add the remaining filters, entry 0 uses the generic extension set
    for (i = 0; i < app.filterDescriptions.size(); i++)
    {
      if ((app.filterIndex == 0) || (app.filterIndex != i)) {
        String s9 = (String) app.filterDescriptions.elementAt(i); // description

        s = (String) app.filterExtensions.elementAt(i); // extensions
        if (i == 0)
          s = strings[5];
        if (i == 0)
          s9 = strings[1];

        int j = -1;
        int x1 = 0;
        int count = 0;
        String[] s5 = new String[50];
        ArrayList ar5 = new ArrayList();

        while (x1 >= 0) {
          j = s.indexOf('.', x1);
          x1 = s.indexOf('.', j + 1); // look for next

          if (x1 > 0)// before next period, if any
          {
            s5[count] = s.substring(j + 1, x1 - 1);
            if (bloop != 0)
              s5[count] = s.substring(j + 1); // get rest of string
          }
          else
            s5[count] = s.substring(j + 1); // get rest of string

          ar5.add(s5[count]); // as xFileDialog wants it

          count++;

          if (bloop != 0)
            break;
        }

        ExtensionsFilter ff = new ExtensionsFilter(s9, ar5);
        xFileDialog.addFilters(new ExtensionsFilter[] {ff});
      }

      if (bloop != 0)
        break;
    }

    String s10 = pathField.getText();
    if (s10 != null) {
      s10 = new File(s10).getPath();
      if (s10 != null)
        s10 = new File(s10).getName();
      xFileDialog.setFile(s10);
    }

    if (operation.equals(strings[0])) {
      s = xFileDialog.getFile();
      String s3 = xFileDialog.getDirectory();

      if ((s3 == null) || (s == null))
        return; // user hit cancel
      if ((s3.length() == 0) || (s.length() == 0))
        return;
      pathField.setText(s3 + s);
      if (bloop == 0)
        return;
    }

    if (operation.equals(strings[4]))
    {
      s = xFileDialog.getSaveFile();
      String s3 = xFileDialog.getDirectory();

      if ((s3 == null) || (s == null))
        return; // user hit cancel
      if ((s3.length() == 0) || (s.length() == 0))
        return;
      pathField.setText(s3 + s);
    }

  }

  /*
   * Listener for the buttons of the dialog.
   */
  private class DialogActionListener implements ActionListener {

    DialogActionListener(UseDialog pd) {
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
      final String label = ae.getActionCommand();

      if ((label.equals(strings[14])))
      {
        // ok, keep the entered path
        use = pathField.getText();

        okHit = true;

        dialog.dispose();

      } // if ok
      else
        if (
        label
        .equals(strings[15])
        ) {
        use = null;
        dialog.dispose();
      } // if cancel

      if ((label.equals(strings[18])
      ))
        chooseFile(label);
    }
  }

}
