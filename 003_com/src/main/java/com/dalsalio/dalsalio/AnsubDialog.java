/*
 * Shows a dialog with a message split into one label per line, an OK button, a Cancel button and
 * an optional third button, and records whether OK was pressed. The caller builds it with the
 * constructor, calls setSubsMessage before createComponents (the message is read there), may then
 * relabel the buttons, and calls showAnsub. All the dialog's listeners only hide or dispose it.
 * Only OK sets okHit, which getOKHit reports once the dialog is hidden.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class AnsubDialog extends JDialog {
	/**
	 * True only after the OK command fires; showAnsub resets it to false, so Cancel, Escape, the
	 * third button and closing the window all leave it false.
	 */
	private boolean okHit;
	/**
	 * Must be set before createComponents, which calls length() on it.
	 */
	private String subsMessage;
	private Frame ownerFrame;
	private DalsalioComp dalsalioComp;
	private JDialog self=this;
	/**
	 * Both button fields are null until createComponents runs, so setOKText and setDontText need
	 * it called first.
	 */
	private JButton okButton;
	private JButton dontButton;
	public AnsubDialog(Frame owner,DalsalioComp gc,boolean modal){
		super(owner,ReBu.grbGet(strings[0]),modal);
		this.ownerFrame=owner;
		this.dalsalioComp=gc;
	}
	
	@Override
	public Dimension getPreferredSize() {
		FontMetrics fm=getFontMetrics(getFont());
		// Width is the text width of strings[8] plus 120 pixels, and height is 20 text lines; for
		// example, a 300-pixel string and 16-pixel lines give 420 by 320.
		int fw=fm.stringWidth(strings[8]);
		int wd=fw+120;
		int hd=20*fm.getHeight();
		return new Dimension(wd,hd);
    }
	
	public void createComponents(){
		GridBagLayout gb=new GridBagLayout();
		getContentPane().setLayout(gb);
		GridBagConstraints gc=new GridBagConstraints();
		
		//top label
		gc.gridx = 0;gc.gridy = 0;
		gc.gridwidth = 1;gc.gridheight = 1;
		gc.anchor = GridBagConstraints.NORTHWEST;
		JLabel b1=new JLabel(strings[1]);
		gb.setConstraints(b1, gc);
		getContentPane().add(b1);
		
		//message lines
		gc.gridx = 0;gc.gridy = -1;
		gc.gridwidth = 1;gc.gridheight = 1;
		gc.anchor = GridBagConstraints.NORTHWEST;
		int last=-1;
		// Only text ended by '\n' becomes a label. "a\nb\n" gives labels "a" and "b", while "a\nb"
		// gives only "a", because indexOf returns -1 for the tail and the loop breaks.
		while(last<subsMessage.length()){
			int next=subsMessage.indexOf('\n',last+1);
			if (next <last+1) break;
			String m=subsMessage.substring(last+1,next);
			JLabel bx=new JLabel(m);
			gb.setConstraints(bx, gc);
			getContentPane().add(bx);
			last=next;
		}
		
		//bottom label
		gc.gridx = 0;gc.gridy = 15;
		gc.gridwidth = 1;gc.gridheight = 1;
		gc.anchor = GridBagConstraints.NORTHWEST;
		JLabel bz=new JLabel(strings[1]);
		gb.setConstraints(bz, gc);
		getContentPane().add(bz);
		
		//button row
		gc.gridx = 0;gc.gridy = 16;
		gc.gridwidth = 1;gc.gridheight = 1;
		gc.anchor = GridBagConstraints.SOUTH;
		// This replaces the gridwidth of 1 set just above, so the button panel fills the rest of
		// its row.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		JPanel jp =new JPanel();
		okButton = new JButton(ReBu.grbGet(strings[6]));
		// One listener serves all three buttons and tells them apart by their action commands.
		ButtonListener lsnOk=new ButtonListener(this);
		okButton.addActionListener(lsnOk);
		okButton.setActionCommand(strings[3]);
		jp.add(okButton);
		
		JButton cancelButton=new JButton(ReBu.grbGet(strings[5]));
		cancelButton.addActionListener(lsnOk);
		cancelButton.setActionCommand(strings[4]);
		jp.add(cancelButton);
		
		dontButton = new JButton(ReBu.grbGet(strings[2]));
		// Stays hidden until setDontText supplies a label and makes it visible.
		dontButton.setVisible(false);
		dontButton.addActionListener(lsnOk);
		dontButton.setActionCommand(strings[7]);
		jp.add(dontButton);
		
		gb.setConstraints(jp, gc);
		getContentPane().add(jp);
		
		// Enter presses OK.
		getRootPane().setDefaultButton(okButton);
		// Handle escape key presses
        bindEscapeKey(getRootPane());
        
        addWindowListener(new CloseListener(this));
	}
	
	/**
	 * Centers the dialog over its parent. A parent at x=100 with width 800 and a dialog 400 wide
	 * gives x=100+(800-400)/2=300. For a modal dialog, setVisible blocks until a button or key
	 * hides it, so getOKHit can be read right after.
	 */
	public void showAnsub(){
		okHit=false;
		setSize(getPreferredSize());
		Rectangle rp=getParent().getBounds();
		Rectangle rd=getBounds();
		int x=rp.x+(rp.width-rd.width)/2;
		int y=rp.y+(rp.height-rd.height)/2;
		setLocation( x, y );
		super.setVisible(true);
	}
	
	public boolean getOKHit(){
		return okHit;
	}
	
	public void setSubsMessage(String m){
		subsMessage=m;
	}
	
	public void setDontText(String t){
		dontButton.setText(t);
		dontButton.setVisible(true);
		// Invalidating and validating again lays out the button for its new text.
		dontButton.invalidate();
		dontButton.validate();
	}
	
	public void setOKText(String t){
		okButton.setText(t);
		okButton.invalidate();
		okButton.validate();
	}
	// Let escape key press cancel the Dialog
    private void bindEscapeKey(JComponent c) {
        c.registerKeyboardAction(new EscapeListener(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }
	//***********NESTED CLASSES
	 class ButtonListener implements ActionListener{
		private AnsubDialog self;
		private ButtonListener(AnsubDialog dialog) {
			self=dialog;
		 }
		/**
		 * Each command is checked on its own. Only strings[3] (OK) sets okHit before hiding.
		 */
		public void actionPerformed(ActionEvent ae){
			String command=ae.getActionCommand();
			if (command.equals(strings[4])) {
				self.setVisible(false);
			} 
			if (command.equals(strings[3])) {
				self.okHit=true;
				self.setVisible(false);
			} 
			if (command.equals(strings[7])) {
				self.setVisible(false);
			} 
		}
	}
	
	 class CloseListener extends WindowAdapter{
		private AnsubDialog self;
		private CloseListener(AnsubDialog dialog) {
			self=dialog;
		 }
		/**
		 * Unlike the buttons and Escape, closing the window also disposes the dialog.
		 */
		public void windowClosing(WindowEvent e){
			self.setVisible(false);
            self.dispose();
		}
	}
	
	 class EscapeListener implements ActionListener{
		private AnsubDialog self;
		private EscapeListener(AnsubDialog dialog) {
			self=dialog;
		 }
		public void actionPerformed(ActionEvent ae){
			self.setVisible(false);
		}
	}
	
	private static final String[] strings;
	static{
		String[] encoded={"","","","","","","","",""};
		String[] decoded=new String[encoded.length];
		for (int ix=0;ix<encoded.length;ix++){
			char[] y=encoded[ix].toCharArray();
			int vk=0;
			// each entry is XOR-decoded with a five-value key; the first character is always processed
			if (y.length > 0) do {
				y[vk]=(char)(y[vk]^(vk%5==0?52:vk%5==1?124:vk%5==2?108:vk%5==3?126:50));
			} while (++vk<y.length);
			decoded[ix]=new String(y).intern();
		}
		strings=decoded;
	}
	
} // END OF CLASS AnsubDialog
