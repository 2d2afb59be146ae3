/*
 * Connects the main window's controls, which are fields of the shared DalsalioBD, to their
 * handlers and then sets up platform-specific behavior. runInit builds one DalsalioAction,
 * attaches it with a command string to the menu items and buttons, and calls setShortcuts. It then
 * gives the merge list its own listener and adds a resize listener. Shortcuts pass through
 * setShortcuts → setMIshortcut → _addKeyBinding → _parseKey, turning text such as "CS+SPACE" into
 * a menu accelerator. On Mac OS X it installs desktop handlers; on Windows it scans the code's
 * directory for a DLL and may set gufy.XFILEOn.
 */
package com.dalsalio.guiffybd;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.StringTokenizer;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Wires every menu item and toolbar button of the main window to one shared DalsalioAction. A menu
 * item and the button for the same action get the same command string, so the handler treats them
 * alike.
 */
public class DalsalioInit {
		/**
		 * Main window object whose fields runInit reads and writes; every menu item, button, list
		 * and OSName used below must already exist on it.
		 */
		private DalsalioBD gufy;
		
		public DalsalioInit(DalsalioBD gufy ) { this.gufy = gufy; }
		
		public void runInit() {
			
		    // The listener is kept in gufy.lAction so that all controls below share one instance;
		    // it must exist before the first addActionListener call.
		    this.gufy.lAction = new DalsalioAction(gufy);
			this.gufy.fileFirOpen.addActionListener(this.gufy.lAction);
			this.gufy.fileFirOpen.setActionCommand("Open1");
			this.gufy.openButton.addActionListener(this.gufy.lAction);
			this.gufy.openButton.setActionCommand("Open1");
			
			this.gufy.fileCompare.addActionListener(this.gufy.lAction);
			this.gufy.fileCompare.setActionCommand("Compare");
			
			this.gufy.fileSwap.addActionListener(this.gufy.lAction);
			this.gufy.fileSwap.setActionCommand("Swap");
			
			this.gufy.viewClos.addActionListener(this.gufy.lAction);
			this.gufy.viewClos.setActionCommand("Exit");
			
			this.gufy.fileExit.addActionListener(this.gufy.lAction);
			this.gufy.fileExit.setActionCommand("Exit");
			
		    this.gufy.optsShow.addActionListener(this.gufy.lAction);
		    this.gufy.optsShow.setActionCommand("Show");
		    this.gufy.optsDefa.addActionListener(this.gufy.lAction);
			this.gufy.optsDefa.setActionCommand("Defa");	
			this.gufy.showButton.addActionListener(this.gufy.lAction);
			this.gufy.showButton.setActionCommand("Show");	
			
			this.gufy.viewRelo.addActionListener(this.gufy.lAction);
			this.gufy.viewRelo.setActionCommand("Reload");	
			this.gufy.refrButton.addActionListener(this.gufy.lAction);
			this.gufy.refrButton.setActionCommand("Reload");
			
			this.gufy.viewMetr.addActionListener(this.gufy.lAction);
			this.gufy.viewMetr.setActionCommand("MMeter");
			
			this.gufy.viewRefr.addActionListener(this.gufy.lAction);
			this.gufy.viewRefr.setActionCommand("Refr");	
			this.gufy.refvButton.addActionListener(this.gufy.lAction);
			this.gufy.refvButton.setActionCommand("Refr");	
			
			this.gufy.viewVert.addActionListener(this.gufy.lAction);
			this.gufy.viewVert.setActionCommand("Vert");	
			this.gufy.viewHori.addActionListener(this.gufy.lAction);
			this.gufy.viewHori.setActionCommand("Hori");	
			this.gufy.viewToge.addActionListener(this.gufy.lAction);
			this.gufy.viewToge.setActionCommand("Toge");	
			this.gufy.vertButton.addActionListener(this.gufy.lAction);
			this.gufy.vertButton.setActionCommand("Vert");	
			this.gufy.horiButton.addActionListener(this.gufy.lAction);
			this.gufy.horiButton.setActionCommand("Hori");	
			this.gufy.togeButton.addActionListener(this.gufy.lAction);
			this.gufy.togeButton.setActionCommand("Toge");	

			this.gufy.toolNdif.addActionListener(this.gufy.lAction);
			this.gufy.toolNdif.setActionCommand("Ndif");	
			this.gufy.nexdButton.addActionListener(this.gufy.lAction);
			this.gufy.nexdButton.setActionCommand("Ndif");	

			this.gufy.toolPdif.addActionListener(this.gufy.lAction);
			this.gufy.toolPdif.setActionCommand("Pdif");	
			this.gufy.predButton.addActionListener(this.gufy.lAction);
			this.gufy.predButton.setActionCommand("Pdif");	

			this.gufy.editEdi1.addActionListener(this.gufy.lAction);
			this.gufy.editEdi1.setActionCommand("Edit1");
			this.gufy.editEdi2.addActionListener(this.gufy.lAction);
			this.gufy.editEdi2.setActionCommand("Edit2");
			this.gufy.editEdiU.addActionListener(this.gufy.lAction);
			this.gufy.editEdiU.setActionCommand("EditU");
			this.gufy.edi1Button.addActionListener(this.gufy.lAction);
			this.gufy.edi1Button.setActionCommand("Edit1");
			this.gufy.edi2Button.addActionListener(this.gufy.lAction);
			this.gufy.edi2Button.setActionCommand("Edit2");
			
			this.gufy.helpContents.addActionListener(this.gufy.lAction);
			this.gufy.helpContents.setActionCommand("Contents");
			this.gufy.helpIndex.addActionListener(this.gufy.lAction);
			this.gufy.helpIndex.setActionCommand("Index");
			this.gufy.helpSearch.addActionListener(this.gufy.lAction);
			this.gufy.helpSearch.setActionCommand("Search");
			this.gufy.helpWWW.addActionListener(this.gufy.lAction);
			this.gufy.helpWWW.setActionCommand("WWW");
			this.gufy.helpOnline.addActionListener(this.gufy.lAction);
			this.gufy.helpOnline.setActionCommand("Online");
			this.gufy.helpSupport.addActionListener(this.gufy.lAction);
			this.gufy.helpSupport.setActionCommand("Support");
			this.gufy.helpAbout.addActionListener(this.gufy.lAction);
			this.gufy.helpAbout.setActionCommand("About");
			// Runs after the listeners are attached; only menu items with a configured shortcut
			// get an accelerator.
			setShortcuts();

		    // The merge list is the one control with a separate listener, MrgListListener, and the
		    // command "CBlist".
		    MrgListListener mList = new MrgListListener(this.gufy);
			this.gufy.mrgList.addActionListener(mList);
			this.gufy.mrgList.setActionCommand("CBlist");

			this.gufy.pcom.addComponentListener(this.gufy.Dalsalio_Resized);
			if(this.gufy.OSName.startsWith("Mac OS X")){
				MacDesktop macD =  new MacDesktop( this.gufy );
				macD.setMacDesktop();
			}
			if(this.gufy.OSName.startsWith("Win")){
				// look for the xfiledialog DLL in the directory holding the
				// application's code
				File jarPath = null;
				File jarPara = null;
				String jParent = null;
				Object papai = null;
				
				jarPath = new File(DalsalioInit.class.
					     getProtectionDomain().getCodeSource().getLocation().getPath());
				if (jarPath == null) {
				} else {
					// The code source location is a URL path, so spaces show up as "%20" and are
					// turned back into spaces to give a usable directory name; no other escapes
					// are decoded.
					jParent = jarPath.getParent().replaceAll("%20", " ");
					jarPara = new File(jParent);
				}
				
				String[] jdir = null;
				if (jarPara == null) {
				} else {
					// Keeps names ending in ".dll" in any letter case; if the directory cannot be
					// listed, list returns null and XFILEOn stays unchanged.
					jdir = jarPara.list(new FilenameFilter() {
						public boolean accept(File dir, String name) {
							if (name.toLowerCase().endsWith(".dll")) {
								return true;
							} else {
								return false;
							}
						}
					});
				} 
				if(jdir!=null){
					for (int j=0; j < jdir.length; j++){
						// Matches names beginning with "xfiledialog" in any case; the loop stops
						// at the first match.
						if(jdir[j].toLowerCase().startsWith("xfiledialog")){
							this.gufy.XFILEOn = true;
							break;
						}
					}
				}
			}
			this.gufy.curr_Act = "lazyinit";
			
				
		}

	

		/**
		 * Pairs each menu item with the base name of its shortcut entry; toolbar buttons get no
		 * accelerators.
		 */
		public void setShortcuts() {
			setMIshortcut( this.gufy.fileFirOpen, "mi_FOpen" );
			setMIshortcut( this.gufy.viewClos, "mi_Vclos" );
			setMIshortcut( this.gufy.fileExit, "mi_Exit-" );
			setMIshortcut( this.gufy.editEdi1, "mi_Edi1-" );
			setMIshortcut( this.gufy.editEdi2, "mi_Edi2-" );
			setMIshortcut( this.gufy.optsShow, "mi_Show-" );
			setMIshortcut( this.gufy.viewRelo, "mi_Vrelo" );
			setMIshortcut( this.gufy.viewRefr, "mi_Vrefr" );
			setMIshortcut( this.gufy.toolPdif, "mi_Pdif-" );
			setMIshortcut( this.gufy.toolNdif, "mi_Ndif-" );
			setMIshortcut( this.gufy.helpContents, "mi_Conte" );

		}

		/**
		 * Looks up lName + ".shortcut" (for example "mi_FOpen.shortcut") through ScBu.gsbGet; with
		 * no configured value, the item is left without an accelerator.
		 */
		public void setMIshortcut( JMenuItem lMI , String lName) {
			String hotS = lName + ".shortcut";
			String shortcut = ScBu.gsbGet(hotS, this.gufy  );
			// the lookup returns the key itself when no value is found--treat
			// this as not found
			if (shortcut.equals( hotS )){
				shortcut = null;
			}
			if (shortcut == null) {
				return;
			}

			_addKeyBinding(shortcut, lMI  );

		}
		
		/**
		 * Splits name on whitespace and parses each token; if any token fails, nothing is set.
		 * Only the last token's stroke reaches setAccelerator, so "C+X C+Y" yields C+Y.
		 */
		public void _addKeyBinding(String name, JMenuItem bttn ) {

			String accelerator = null;

			KeyStroke stroke = null;
			StringTokenizer st = new StringTokenizer(name);
			while (st.hasMoreTokens()) {
				String keyName = st.nextToken();
				if (accelerator == null) {
					accelerator = keyName;
				} else {
					accelerator = accelerator + " " + keyName;
				}
				stroke = _parseKey(keyName);
				if (stroke == null) {
					return;
				}
			}
			bttn.setAccelerator(stroke);
		}

		/**
		 * Parse a stringified key definition as a combination of key modifiers +
		 * key name. Modifiers may be combined in any order. An example of a complete
		 * definition is <code>CS+SPACE</code>. Returns null if the definition is
		 * invalid.
		 */
		public KeyStroke _parseKey(String keyDef) {
			if (keyDef == null)
				return null;

			// Characters before the first '+' are modifier letters, read case-insensitively, and
			// letters other than C, S and A are ignored. With no '+', plusIndex is -1, the loop is
			// skipped and substring(0) takes the whole string as the key.
			int plusIndex = keyDef.indexOf('+');
			int mask = 0;

			if(plusIndex != -1)
			{
				for (int i = 0; i < plusIndex; i++)
				{
					switch (Character.toUpperCase(keyDef.charAt(i)))
					{
					case 'C':
						// 'C' takes the platform's menu-shortcut modifier from the Toolkit; 'S'
						// and 'A' OR in fixed bits.
						mask |= Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
						break;
	
					case 'S':
						mask |= 64;
						break;
													
					case 'A':
						mask |= 512;
						break;
					}
				}
			}
			// Example: "CS+SPACE" gives a mask from C and S and ks "SPACE". An empty remainder
			// such as "C+" is reported and returns null.
			String ks = keyDef.substring(plusIndex + 1);
			if (ks.length() == 0)
			{
				System.err.println("Invalid (null) key stroke: " + keyDef);
				return null;
			}
			char ksc = ks.charAt(0);
			// A single non-lowercase character, as in "C+X" or "7", widens from char to int, so
			// the key-code overload receives the character's value as the code.
			if (ks.length() == 1 && !Character.isLowerCase(ksc))
				return KeyStroke.getKeyStroke(ksc, mask);
			if (ks.equals("SPACE"))
				return KeyStroke.getKeyStroke(' ', mask);

			// A single lowercase letter is uppercased, so "A+f" resolves to the field VK_F below.
			if (ks.length() == 1 && Character.isLowerCase(ksc))
				ks = ks.toUpperCase();

			// use reflection to get the key code
			int code;

			try
			{
				// Longer names are read as static KeyEvent fields, "VK_" plus the name, so "F5"
				// becomes VK_F5; an unknown name throws and the definition yields null.
				code = KeyEvent.class.getField("VK_".concat(ks)).getInt(null);
			} catch (Exception e)
			{
				System.err.println("Invalid key stroke: " + keyDef);
				return null;
			}
			return KeyStroke.getKeyStroke(code, mask);
		}
}
