/*
 * Shows an About box for the DalsalioBD client, modal or not as the constructor is told. The
 * constructor only stores the parent frame and the DalsalioBD object, so createComponents must run
 * before showAbout or setOKText. createComponents fills a GridBagLayout with one label per line of
 * a text that carries the runtime Java version, look and feel and OS details, then a scrolling
 * credits list and an OK button row. showAbout sizes the dialog from getPreferredSize, centres it
 * over its parent and shows it. OK, Enter, Escape and the window close box all just hide the
 * dialog.
 */
package com.dalsalio.guiffybd;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/*****************************************************************************
* AboutDialog brings up an information box that tells the user about
* the DalsalioBD client.
*****************************************************************************/

public class AboutDialog extends JDialog
      {
      /**
       * Reset to false by each showAbout and set true only when the OK button's action fires, by a
       * click or by Enter through the default button; Escape and the close box leave it false.
       */
      private boolean OKHit;
      private Frame myparent;
      /**
       * Supplies the shared uiscalepct factor used for sizing, and the look-and-feel and OS
       * strings shown in the text.
       */
      private DalsalioBD gufy;
      private JDialog thisdialog = this;
      /**
       * Created in createComponents; setOKText dereferences it, so calling setOKText before
       * createComponents throws a NullPointerException.
       */
      private JButton okb;
      private String abmsg;

      /***********************************************************************
      * AboutDialog sets up the AboutDialog for use.  It takes
      * parameters for the parent frame, a reference to the
      * parent gufy object, and whether or not the dialog is
      * "modal" or not.
      ***********************************************************************/
      public AboutDialog(Frame inframe, DalsalioBD guify,
            boolean modd)
            {
            // The title is the localized "ad_title" resource text followed by " DalsalioBD ".
            super(inframe, ReBu.grbGet("ad_title") + " DalsalioBD ", modd);
            myparent = inframe;
            gufy = guify;
            }

      /**
       * Width is the pixel width of a fixed sample sentence plus 200 scaled; height is 20 font
       * lines plus 80 scaled. With uiscalepct 1.5, a sample width of 300 and a line height of 16,
       * the result is 600 by 440.
       */
      public Dimension getPreferredSize()
            {
            /* Prepare a standard size */
            int seed = (int) (200 * gufy.uiscalepct);
            int seedy = (int) (80 * gufy.uiscalepct);

            FontMetrics fm = getFontMetrics(getFont());
            // Serves only as a width measure in the dialog font; this text is never displayed.
            String mudflinger = "Your Registration key file should be saved in>>>>-->>";
            int pwdlength = fm.stringWidth(mudflinger);
            int pwdheight = 20 * fm.getHeight();

            return (new Dimension(pwdlength + seed, pwdheight + seedy));
            }

    // Sets up the components for use in the dialog, like a constructor
      public void createComponents()
            {
            JLabel spacer;
            JList lb;
            JScrollPane jsp;
            JPanel jpnl;

            GridBagLayout gbl = new GridBagLayout();
            getContentPane().setLayout(gbl);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            spacer = new JLabel("              ");

            gbc.gridx = 0;
            // RELATIVE rows stack each added label directly below the previous one in column 0.
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;

            // Each line must end with a newline because the loop below splits on it. Placeholders
            // index into abish: {0} is the Java version, {1} the look and feel, {2} the OS name
            // and {3} the OS version.
            abmsg = 
                  "DalsalioBD - Dalsalio Binary Diff\n" +
                  "             Created by Sam Sample\n" +
                  "Example Works Ltd. - Copyright 2017-2024\n" +
                  "              DalsalioBD 12.3 - Build 570\n" + 
                  " \n" +
                  "System & Java environment information:\n" +
                  "              On JDK/JRE - {0}\n" +
                  "              OS={2} ({3}), LAF={1}\n" +
                  " \n";

            // Uses the system properties as defaults, so getProperty falls back to them.
            Properties sysProps = new Properties(System.getProperties());
            String jver = sysProps.getProperty("java.version");
            String[] abish =
                  {
                  jver, gufy.LAFName, gufy.OSName, gufy.OSVersion
                  };

            String am1 = MessageFormat.format(abmsg, abish);

            // im2 starts at -1 so that the first line begins at index 0.
            int im1 = 0;
            int im2 = -1;
            // For "ab\ncd\n" this yields "ab" (0 to 2), then "cd" (3 to 5). The next indexOf
            // returns -1, which is below im1 and triggers the break. Text after the last newline
            // would be dropped, so the pattern ends with one. The " " lines become blank labels
            // that act as vertical gaps.
            while (im2 < am1.length())
                  {
                  /* Parse out the lines, for putting into JLabels */
                  im1 = (im2 + 1);
                  im2 = am1.indexOf('\n', im1);
                  if (im2 < im1)
                        {
                        break;
                        }
                  String abm = am1.substring(im1, im2);
                  JLabel jl = new JLabel(abm);
                  gbl.setConstraints(jl, gbc);
                  getContentPane().add(jl);
                  }

            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            // A width of 2 lets the credits list span both columns.
            gbc.gridwidth = 2;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            String credits[] = new String[] {
                  "DalsalioBD includes the JavaXDelta package as its diff",
                  "engine.  JavaXDelta was developed",
                  "by Jon Sample and Pat Example",
                  "(http://javaxdelta.sourceforge.net/).",
                  " ",
                  "DalsalioBD includes the TrueZip package for its archive files",
                  "as folders functions.  TrueZip was developed",
                  "by Kim Placeholder (https://truezip.dev.java.net/).",
                  " ",
                  "DalsalioBD includes the Ant package for its tar files",
                  "folder compare functions.  Ant was developed",
                  "by the Apache Software Foundation (http://ant.apache.org/).",
                  " ",
                  "DalsalioBD includes the Commons package for its Edit",
                  "Using function (to execute applications).  Commons was developed",
                  "by the Apache Software Foundation (http://commons.apache.org/).",
                  " ",
                  "DalsalioBD includes the FlatLaf package for its LAF and Dark",
                  "Mode functions.  FlatLaf was developed",
                  "by FormDev Software GmbH (http://formdev.com/flatlaf)." };
            // create a list from a static array of strings

            lb = new JList(credits);
            jsp = new JScrollPane(lb);
            // Width scales with uiscalepct but the height stays at 84 pixels, so only a few credit
            // lines are visible at once; both scrollbars are always shown.
            int pps = (int) (440 * gufy.uiscalepct);
            jsp.setPreferredSize(new Dimension(pps, 84));
            jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            gbl.setConstraints(jsp, gbc);
            getContentPane().add(jsp);

            gbc.gridx = 0;
            // Absolute rows 25 and 26 keep the spacer and the buttons below the nine text labels
            // (rows 0 to 8) and the list (row 9). GridBagLayout gives the empty rows between them
            // no height.
            gbc.gridy = 25;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            spacer = new JLabel("              ");
            gbl.setConstraints(spacer, gbc);
            getContentPane().add(spacer);

            // register buttons and link them into the JDialog
            gbc.gridx = 0;
            gbc.gridy = 26;
            gbc.gridwidth = 2;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.SOUTH;
            jpnl = new JPanel();
            // The button caption comes from the "fd_okbut" resource text.
            okb = new JButton(ReBu.grbGet("fd_okbut"));
            AboutActionListener myal = new AboutActionListener();
            okb.addActionListener(myal);
            // Must match the string tested in AboutActionListener; if they differ, OK still hides
            // the dialog but never sets OKHit.
            okb.setActionCommand("OK");
            jpnl.add(okb);
            gbl.setConstraints(jpnl, gbc);
            getContentPane().add(jpnl);
            // Makes Enter fire the OK button from anywhere in the dialog.
            getRootPane().setDefaultButton(okb);
            registerEscapeKeyToCancel(getRootPane());

            // Only windowClosing acts. It hides rather than disposes, so the built components stay
            // and showAbout can display the dialog again.
            addWindowListener(new WindowListener()
                  {
                  public void windowClosing(WindowEvent e)
                        {
                        // set this dialog invisible when the window is x-ed
                        setVisible(false);
                        }

                  public void windowOpened(WindowEvent e)
                  {   }

                  public void windowClosed(WindowEvent e)
                  {   }

                  public void windowIconified(WindowEvent e)
                  {   }

                  public void windowDeiconified(WindowEvent e)
                  {   }

                  public void windowActivated(WindowEvent e)
                  {   }

                  public void windowDeactivated(WindowEvent e)
                  {   }
                  });

            } // end of createComponents()

    // shows the AboutDialog box
      public void showAbout()
            {
            OKHit = false;
            this.setSize(getPreferredSize());
            // Centres on the parent. A parent at x=100 with width 800 and a dialog 600 wide gives
            // x = 100 + 100 = 200. A dialog larger than its parent gets a negative offset and
            // extends past the parent's left edge.
            Rectangle parentRect = getParent().getBounds();
            Rectangle aboutRect = getBounds();
            setLocation(parentRect.x + ((parentRect.width - aboutRect.width) / 2),
                  parentRect.y + ((parentRect.height - aboutRect.height) / 2));
            // For a modal dialog this call blocks until the dialog is hidden.
            super.setVisible(true);
            }

      public void setOKText(String oktext)
            {
            okb.setText(oktext);
            // Invalidating and then validating lays the button out again, so its new text fits.
            okb.invalidate();
            okb.validate();
            }

    // Registers the escape key to cancel the About dialog
      private void registerEscapeKeyToCancel(JComponent pane)
            {
            // Registered on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape works
            // wherever focus is inside the dialog.
            pane.registerKeyboardAction(
                  new AbstractAction()
                  {

                  public void actionPerformed(ActionEvent actionEvent)
                        {
                        // dismiss the About dialog
                        setVisible(false);
                        }
                  }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                  JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            } // end of registerEscapeKeyToCancel

    // respond to OK button
      private class AboutActionListener
            implements ActionListener
            {

            public void actionPerformed(ActionEvent e)
                  {
                  // Any other command still hides the dialog but leaves OKHit false.
                  if (e.getActionCommand().equals("OK"))
                        {
                        // if OK hit, set the ok flag to true
                        OKHit = true;
                        } // end of if ()
                  // set this dialog invisible
                  setVisible(false);
                  }
            }
      } // end of AboutDialog
