/*
 * Builds and shows an about box whose title joins ReBu.grbGet output with a decoded string.
 * createComponents fills a grid-bag layout with one label per line of a MessageFormat text, then a
 * scrolling list, a label and an OK button. The message is filled with the JVM version and the
 * app's look-and-feel, platform and OS fields. createComponents must run before showAbout or
 * setOKText, because it creates okButton and all content. showAbout sizes the window from font
 * metrics and centres it on its parent, while OK, Escape and window closing go to listener classes
 * given this dialog.
 */
package com.dalsalio.guiffyid;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class AboutDialog extends JDialog {

  private boolean opened;
  private Frame	owner;
  private DalsalioID app;
  private JDialog dialog;
  private JButton okButton;
  private String message;

  /**
   * Decoded once when the class loads; code picks entries by index, so reordering the array
   * changes which text appears where.
   */
  private static final String [] strings = {
	  decode(""), // 0
	  decode(""), // 1
	  decode(""), // 2
	  decode(""), // 3
	  decode(""), // 4
	  decode(""), // 5
	  decode(""), // 6
	  decode(""), // 7
	  decode(""), // 8
	  decode(""), // 9
	  decode(""), // 10
	  decode(""), // 11
	  decode(""), // 12
	  decode("")  // 13
	  ,};

  /* Strings are stored XOR-encoded with a repeating five-value key. */
  private static String decode(String encoded) {
    // Character i is XORed with the key chosen by i % 5, so index 5 reuses the first key; running
    // the same routine twice returns the input.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
	case 0:
	  key = 15;
	  break;
	case 1:
	  key = 84;
	  break;
	case 2:
	  key = 99;
	  break;
	case 3:
	  key = 104;
	  break;
	default:
	  key = 93;
	  break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public AboutDialog (Frame owner, DalsalioID app, boolean modal) {
    super(owner, ReBu.grbGet(strings[12]) + strings[11], modal);
    dialog = this;
    this.owner = owner;
    this.app = app;
  }

  @Override
  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(this.getFont());
    // Width fits strings[13] plus 160 pixels of margin; height allows 20 text lines plus 40, so a
    // 15-pixel line height gives 340.
    int width = fm.stringWidth(strings[13]);
    int height = 20*fm.getHeight();
    return new Dimension(width + 160, height + 40);
  }

  public void createComponents() {
    boolean flag = ReBu.flag;

    GridBagLayout gb = new GridBagLayout();

    getContentPane().setLayout(gb);
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;

    JLabel jl = new JLabel(strings[4]);

    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;

    message = strings[7];
    // The system properties serve as defaults of the new Properties, so the lookup falls through
    // to them.
    String jvmVersion = new Properties(System.getProperties()).getProperty(strings[10]);

    Object[] args = { jvmVersion, app.lookAndFeelName, app.platformName,
		      app.osVersion};
    MessageFormat mf = new MessageFormat(message);
    String msg = mf.format(args);
    // Each pass takes the text between the previous newline and the next; for a\nb\nc this adds
    // labels a and b, then indexOf returns -1 and the loop stops, so text after the last newline
    // gets no label.
    int prevPos = -1;

    // One label per line of the formatted message.
    while (prevPos < msg.length()) {
      int pos = msg.indexOf('\n', prevPos + 1);
      if (pos < prevPos + 1)
	break;

      JLabel l = new JLabel(msg.substring(prevPos+1, pos));

      gb.setConstraints(l, gbc);
      getContentPane().add(l);

      prevPos = pos;

      // When ReBu.flag is set, only the first line is added.
      if (flag)
	break;
    }

    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;

    String [] authorsNames = { strings[0],
			       strings[3],
			       strings[2],
			       " ",
			       strings[8],
			       strings[6],
			       strings[1] };
    final JList jl2 = new JList(authorsNames);
    JScrollPane sp = new JScrollPane(jl2);
    sp.setPreferredSize(new Dimension(400,84));
    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    gb.setConstraints(sp, gbc);
    getContentPane().add(sp);

    gbc.gridx = 0;
    // Fixed rows 25 and 26 put the label and the button under the relative rows added above.
    gbc.gridy = 25;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;

    jl = new JLabel(strings[4]);
    gb.setConstraints(jl, gbc);
    getContentPane().add(jl);

    // Insert the ok button.
    gbc.gridx = 0;
    gbc.gridy = 26;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.SOUTH;

    JPanel buttonPanel = new JPanel();
    okButton = new JButton(ReBu.grbGet(strings[5]));
    /* Ok action for the dialog: */
    ActionListener okActionListener = new OkButtonListener(this, null);
    okButton.addActionListener(okActionListener);
    okButton.setActionCommand(strings[9]);
    buttonPanel.add(okButton);
    gb.setConstraints(buttonPanel, gbc);
    getContentPane().add(buttonPanel);

    getRootPane().setDefaultButton(okButton);
    addEscapeKey(getRootPane());
    addWindowListener(new CloseWindowListener(this));

    if (DalsalioID.spareStaticFlag)
      ReBu.flag = !flag;
  }

  public void showAbout()
  {
    opened = false;

    setSize(getPreferredSize());

    Rectangle bounds = getParent().getBounds();
    Rectangle size = getBounds();

    // Centres on the parent: a parent at x 100 with width 800 and a dialog 400 wide gives x 300.
    setLocation(bounds.x + (bounds.width - size.width) / 2, bounds.y + (bounds.height - size.height) / 2);

    // For a modal dialog this call blocks until the dialog is hidden.
    super.setVisible(true);
  }

  /**
   * okButton is created in createComponents, so call that first; revalidating lets the button
   * resize to the new text.
   */
  public void setOKText(String okText)
  {
    okButton.setText(okText);
    okButton.invalidate();
    okButton.validate();
  }

  private void addEscapeKey(JComponent rootPane)
  {
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work wherever focus sits inside the dialog.
    rootPane.registerKeyboardAction(new EscapeKeyAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  static boolean setOpened(AboutDialog dialog, boolean opened)
  {
    dialog.opened = opened;
    return opened;
  }
}
