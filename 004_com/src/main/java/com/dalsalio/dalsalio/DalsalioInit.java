/*
 * Wires an already-built DalsalioComp to its listeners, key bindings and menu accelerators, and
 * resolves every string literal it needs through decode. runInit is the entry point and must run
 * once, after the component's widgets exist. It creates the shared action listener, attaches it to
 * each menu item with a command string, and then calls setShortcuts. setShortcuts looks up
 * accelerator specs through ScBu.gsbGet and turns them into KeyStrokes with _addKeyBinding and
 * _parseKey. The state involved is the comp reference plus two static arrays, filled once by the
 * static initializer and then cached lazily by decode.
 */
package com.dalsalio.dalsalio;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Initialization
 * 
 */
public class DalsalioInit {

	// My main object
	private DalsalioComp comp;

	/**
	 * Only stores the component; no listener or keymap is installed until runInit is called.
	 */
	public DalsalioInit(DalsalioComp comp) {
		this.comp = comp;
	}

	// gives the helper classes access to the component
	static DalsalioComp getComp(DalsalioInit init) {
		// Static and package-private, so any class in this package that holds a DalsalioInit, such
		// as the focus listener and key actions built with this below, can reach the component
		// through it.
		return init.comp;
	}

	// -----------------------------------------------------------------------------------------------------------------------------
	// Methods
	// -----------------------------------------------------------------------------------------------------------------------------

	/**
	 * runInit, run the initializations in the DalsalioComp
	 */
	public void runInit() {
		// The listener has to exist before the registrations below, because each of them passes
		// this same instance. Every menu item therefore shares one listener and differs only in
		// the action command it carries.
		comp.lAction = new DalsalioAction(comp);

		// drop actions and horizontal scroll synchronisation
		DalsalioDropAction dropAction = new DalsalioDropAction(comp);
		// A single SynchHor receives every adjustment event of the horizontal scroll bar.
		SynchHor synchListener = new SynchHor(comp);
		comp.horizontalScrollBar.addAdjustmentListener(synchListener);

		// One DalsalioDropAction instance serves all four drop items.
		comp.dropItem1.addActionListener(dropAction);		
		comp.dropItem2.addActionListener(dropAction);
		
		// Items 1 and 2 get one command and items 3 and 4 get another, so the command string alone
		// tells the two pairs apart.
		comp.dropItem1.setActionCommand(decode(10510, -25809));
		comp.dropItem2.setActionCommand(decode(10510, -25809));

		comp.dropItem3.addActionListener(dropAction);
		comp.dropItem4.addActionListener(dropAction);
		
		comp.dropItem3.setActionCommand(decode(10691, -15824));
		comp.dropItem4.setActionCommand(decode(10691, -15824));

		// Add listeners to components etc.
		comp.menuItem01.addActionListener(comp.lAction);
		// The same pattern repeats from here on: add the shared listener, then set the command. An
		// item and its Alt twin receive identical decode arguments, so both carry the same
		// command. For example, menuItem01 and menuItem01Alt both use decode(10666, -16371). After
		// the first call, decode hands back the cached string.
		comp.menuItem01.setActionCommand(decode(10666, -16371));
		comp.menuItem03Alt.addActionListener(comp.lAction);
		comp.menuItem03Alt.setActionCommand(decode(10679, 26338));
		comp.menuItem60Alt.addActionListener(comp.lAction);
		comp.menuItem60Alt.setActionCommand(decode(10735, 29877));
		comp.menuItem61Alt.addActionListener(comp.lAction);
		comp.menuItem61Alt.setActionCommand(decode(10624, 28390));
		comp.menuItem01Alt.addActionListener(comp.lAction);
		comp.menuItem01Alt.setActionCommand(decode(10666, -16371));
		comp.menuItem02.addActionListener(comp.lAction);
		comp.menuItem02.setActionCommand(decode(10748, -14375));
		comp.menuItem18.addActionListener(comp.lAction);
		comp.menuItem18.setActionCommand(decode(10630, 9861));
		comp.menuItem19.addActionListener(comp.lAction);
		comp.menuItem19.setActionCommand(decode(10535, -4155));
		comp.menuItem19Alt.addActionListener(comp.lAction);
		comp.menuItem19Alt.setActionCommand(decode(10535, -4155));
		comp.menuItem20.addActionListener(comp.lAction);
		comp.menuItem20.setActionCommand(decode(10593, -25990));
		comp.menuItem21.addActionListener(comp.lAction);
		comp.menuItem21.setActionCommand(decode(10642, 7774));
		comp.menuItem21Alt.addActionListener(comp.lAction);
		comp.menuItem21Alt.setActionCommand(decode(10642, 7774));
		comp.menuItem03.addActionListener(comp.lAction);
		comp.menuItem03.setActionCommand(decode(10679, 26338));
		comp.menuItem04.addActionListener(comp.lAction);
		comp.menuItem04.setActionCommand(decode(10655, -21186));
		comp.menuItem05.addActionListener(comp.lAction);
		comp.menuItem05.setActionCommand(decode(10684, 9428));
		comp.menuItem24.addActionListener(comp.lAction);
		comp.menuItem24.setActionCommand(decode(10596, 24392));
		comp.menuItem06.addActionListener(comp.lAction);
		comp.menuItem06.setActionCommand(decode(10651, 13415));
		comp.menuItem07.addActionListener(comp.lAction);
		comp.menuItem07.setActionCommand(decode(10530, -17067));
		comp.menuItem08.addActionListener(comp.lAction);
		comp.menuItem08.setActionCommand(decode(10726, 12039));
		comp.menuItem09.addActionListener(comp.lAction);
		comp.menuItem09.setActionCommand(decode(10554, -17810));
		comp.menuItem10.addActionListener(comp.lAction);
		comp.menuItem10.setActionCommand(decode(10747, 19361));
		comp.menuItem11.addActionListener(comp.lAction);
		comp.menuItem11.setActionCommand(decode(10496, -32249));
		comp.menuItem12.addActionListener(comp.lAction);
		comp.menuItem12.setActionCommand(decode(10516, 3912));
		comp.menuItem24Alt.addActionListener(comp.lAction);
		comp.menuItem24Alt.setActionCommand(decode(10596, 24392));
		comp.menuItem06Alt.addActionListener(comp.lAction);
		comp.menuItem06Alt.setActionCommand(decode(10651, 13415));
		comp.menuItem07Alt.addActionListener(comp.lAction);
		comp.menuItem07Alt.setActionCommand(decode(10530, -17067));
		comp.menuItem45Alt.addActionListener(comp.lAction);
		comp.menuItem45Alt.setActionCommand(decode(10704, 19284));
		comp.menuItem13.addActionListener(comp.lAction);
		comp.menuItem13.setActionCommand(decode(10703, 8181));
		comp.menuItem14.addActionListener(comp.lAction);
		comp.menuItem14.setActionCommand(decode(10663, -6464));
		comp.menuItem15.addActionListener(comp.lAction);
		comp.menuItem15.setActionCommand(decode(10654, -27666));
		comp.menuItem15Alt.addActionListener(comp.lAction);
		comp.menuItem15Alt.setActionCommand(decode(10654, -27666));
		// fileSavSet is wired exactly like the numbered menu items and takes part in the shortcut
		// setup further down.
		comp.fileSavSet.addActionListener(comp.lAction);
		comp.fileSavSet.setActionCommand(decode(10697, -18805));
		comp.menuItem17.addActionListener(comp.lAction);
		comp.menuItem17.setActionCommand(decode(10502, -30234));
		comp.menuItem22.addActionListener(comp.lAction);
		comp.menuItem22.setActionCommand(decode(10650, 25975));
		comp.menuItem23.addActionListener(comp.lAction);
		comp.menuItem23.setActionCommand(decode(10648, -30389));
		comp.menuItem28Alt.addActionListener(comp.lAction);
		comp.menuItem28Alt.setActionCommand(decode(10682, 28185));
		comp.menuItem29Alt.addActionListener(comp.lAction);
		comp.menuItem29Alt.setActionCommand(decode(10683, 20102));
		comp.menuItem30Alt.addActionListener(comp.lAction);
		comp.menuItem30Alt.setActionCommand(decode(10746, -28192));
		comp.menuItem31Alt.addActionListener(comp.lAction);
		comp.menuItem31Alt.setActionCommand(decode(10537, -14435));
		// The actionItem entries share the menu listener but get no accelerator in setShortcuts.
		comp.actionItem1.addActionListener(comp.lAction);
		comp.actionItem1.setActionCommand(decode(10685, -28352));
		comp.actionItem2.addActionListener(comp.lAction);
		comp.actionItem2.setActionCommand(decode(10559, 10857));
		comp.actionItem3.addActionListener(comp.lAction);
		comp.actionItem3.setActionCommand(decode(10545, -13740));
		comp.menuItem25.addActionListener(comp.lAction);
		comp.menuItem25.setActionCommand(decode(10631, 27600));
		comp.menuItem26.addActionListener(comp.lAction);
		comp.menuItem26.setActionCommand(decode(10639, 10411));
		comp.menuItem27.addActionListener(comp.lAction);
		comp.menuItem27.setActionCommand(decode(10716, 29600));
		comp.menuItem28.addActionListener(comp.lAction);
		comp.menuItem28.setActionCommand(decode(10682, 28185));
		comp.menuItem29.addActionListener(comp.lAction);
		comp.menuItem29.setActionCommand(decode(10683, 20102));
		comp.menuItem30.addActionListener(comp.lAction);
		comp.menuItem30.setActionCommand(decode(10746, -28192));
		comp.menuItem31.addActionListener(comp.lAction);
		comp.menuItem31.setActionCommand(decode(10537, -14435));
		comp.menuItem32.addActionListener(comp.lAction);
		comp.menuItem32.setActionCommand(decode(10708, -18358));
		comp.menuItem33.addActionListener(comp.lAction);
		comp.menuItem33.setActionCommand(decode(10724, 26587));
		comp.menuItem34.addActionListener(comp.lAction);
		comp.menuItem34.setActionCommand(decode(10733, -12943));
		comp.menuItem35.addActionListener(comp.lAction);
		comp.menuItem35.setActionCommand(decode(10503, 25235));
		comp.menuItem32Alt.addActionListener(comp.lAction);
		comp.menuItem32Alt.setActionCommand(decode(10708, -18358));
		comp.menuItem33Alt.addActionListener(comp.lAction);
		comp.menuItem33Alt.setActionCommand(decode(10724, 26587));
		comp.menuItem36.addActionListener(comp.lAction);
		comp.menuItem36.setActionCommand(decode(10640, 7888));
		comp.menuItem37.addActionListener(comp.lAction);
		comp.menuItem37.setActionCommand(decode(10501, -16818));
		comp.menuItem38.addActionListener(comp.lAction);
		comp.menuItem38.setActionCommand(decode(10687, -7892));
		comp.menuItem39.addActionListener(comp.lAction);
		comp.menuItem39.setActionCommand(decode(10656, -28670));
		comp.menuItem40.addActionListener(comp.lAction);
		comp.menuItem40.setActionCommand(decode(10552, 23620));
		comp.menuItem78.addActionListener(comp.lAction);
		comp.menuItem78.setActionCommand(decode(10513, 17587));
		comp.menuItem79.addActionListener(comp.lAction);
		comp.menuItem79.setActionCommand(decode(10750, -2589));
		comp.menuItem80.addActionListener(comp.lAction);
		comp.menuItem80.setActionCommand(decode(10700, 25145));
		comp.menuItem81.addActionListener(comp.lAction);
		comp.menuItem81.setActionCommand(decode(10668, -12724));
		comp.menuItem82.addActionListener(comp.lAction);
		comp.menuItem82.setActionCommand(decode(10626, -24675));
		comp.menuItem83.addActionListener(comp.lAction);
		comp.menuItem83.setActionCommand(decode(10723, -12812));
		comp.menuItem84.addActionListener(comp.lAction);
		comp.menuItem84.setActionCommand(decode(10627, -22335));
		comp.menuItem41Alt.addActionListener(comp.lAction);
		comp.menuItem41Alt.setActionCommand(decode(10528, -20356));
		comp.menuItem42Alt.addActionListener(comp.lAction);
		comp.menuItem42Alt.setActionCommand(decode(10702, -14314));
		comp.menuItem46Alt.addActionListener(comp.lAction);
		comp.menuItem46Alt.setActionCommand(decode(10636, -7651));
		comp.menuItem47Alt.addActionListener(comp.lAction);
		comp.menuItem47Alt.setActionCommand(decode(10647, 22665));
		comp.menuItem49Alt.addActionListener(comp.lAction);
		comp.menuItem49Alt.setActionCommand(decode(10645, 6939));
		comp.menuItem41.addActionListener(comp.lAction);
		comp.menuItem41.setActionCommand(decode(10528, -20356));
		comp.menuItem42.addActionListener(comp.lAction);
		comp.menuItem42.setActionCommand(decode(10702, -14314));
		comp.menuItem43.addActionListener(comp.lAction);
		comp.menuItem43.setActionCommand(decode(10659, -7395));
		comp.menuItem44.addActionListener(comp.lAction);
		comp.menuItem44.setActionCommand(decode(10707, -12155));
		comp.menuItem43Alt.addActionListener(comp.lAction);
		comp.menuItem43Alt.setActionCommand(decode(10659, -7395));
		comp.menuItem44Alt.addActionListener(comp.lAction);
		comp.menuItem44Alt.setActionCommand(decode(10707, -12155));
		comp.menuItem45.addActionListener(comp.lAction);
		comp.menuItem45.setActionCommand(decode(10704, 19284));
		comp.menuItem46.addActionListener(comp.lAction);
		comp.menuItem46.setActionCommand(decode(10636, -7651));
		comp.menuItem47.addActionListener(comp.lAction);
		comp.menuItem47.setActionCommand(decode(10647, 22665));
		comp.menuItem49.addActionListener(comp.lAction);
		comp.menuItem49.setActionCommand(decode(10645, 6939));
		comp.menuItem50.addActionListener(comp.lAction);
		comp.menuItem50.setActionCommand(decode(10710, -24594));
		comp.menuItem51.addActionListener(comp.lAction);
		comp.menuItem51.setActionCommand(decode(10542, 18711));
		comp.menuItem52.addActionListener(comp.lAction);
		comp.menuItem52.setActionCommand(decode(10505, 19415));
		comp.menuItem53.addActionListener(comp.lAction);
		comp.menuItem53.setActionCommand(decode(10661, 21508));
		comp.menuItem54.addActionListener(comp.lAction);
		comp.menuItem54.setActionCommand(decode(10719, -13085));
		comp.menuItem55.addActionListener(comp.lAction);
		comp.menuItem55.setActionCommand(decode(10694, 12026));
		comp.menuItem56.addActionListener(comp.lAction);
		comp.menuItem56.setActionCommand(decode(10499, -32105));
		comp.menuItem48.addActionListener(comp.lAction);
		comp.menuItem48.setActionCommand(decode(10662, -28708));
		comp.actionItem4.addActionListener(comp.lAction);
		comp.actionItem4.setActionCommand(decode(10699, 17749));
		comp.actionItem5.addActionListener(comp.lAction);
		comp.actionItem5.setActionCommand(decode(10714, 26728));
		comp.actionItem6.addActionListener(comp.lAction);
		comp.actionItem6.setActionCommand(decode(10718, -27770));
		comp.actionItem7.addActionListener(comp.lAction);
		comp.actionItem7.setActionCommand(decode(10506, 18005));
		comp.actionItem8.addActionListener(comp.lAction);
		comp.actionItem8.setActionCommand(decode(10500, -24896));
		comp.actionItem9.addActionListener(comp.lAction);
		comp.actionItem9.setActionCommand(decode(10737, -29783));
		comp.menuItem57.addActionListener(comp.lAction);
		comp.menuItem57.setActionCommand(decode(10628, -2122));
		comp.menuItem58.addActionListener(comp.lAction);
		comp.menuItem58.setActionCommand(decode(10725, -21439));
		comp.menuItem59.addActionListener(comp.lAction);
		comp.menuItem59.setActionCommand(decode(10522, 6200));
		comp.menuItem60.addActionListener(comp.lAction);
		comp.menuItem60.setActionCommand(decode(10735, 29877));
		comp.menuItem61.addActionListener(comp.lAction);
		comp.menuItem61.setActionCommand(decode(10624, 28390));
		comp.menuItem62.addActionListener(comp.lAction);
		comp.menuItem62.setActionCommand(decode(10540, -29418));
		comp.menuItem63.addActionListener(comp.lAction);
		comp.menuItem63.setActionCommand(decode(10695, -13664));
		comp.menuItem64.addActionListener(comp.lAction);
		comp.menuItem64.setActionCommand(decode(10693, -6498));
		comp.menuItem62Alt.addActionListener(comp.lAction);
		comp.menuItem62Alt.setActionCommand(decode(10540, -29418));
		comp.menuItem64Alt.addActionListener(comp.lAction);
		comp.menuItem64Alt.setActionCommand(decode(10693, -6498));
		comp.menuItem65Alt.addActionListener(comp.lAction);
		comp.menuItem65Alt.setActionCommand(decode(10597, 2393));
		comp.menuItem66Alt.addActionListener(comp.lAction);
		comp.menuItem66Alt.setActionCommand(decode(10637, -28580));
		comp.menuItem64.setActionCommand(decode(10693, -6498));
		comp.menuItem65.addActionListener(comp.lAction);
		comp.menuItem65.setActionCommand(decode(10597, 2393));
		comp.menuItem66.addActionListener(comp.lAction);
		comp.menuItem66.setActionCommand(decode(10637, -28580));
		comp.menuItem16.addActionListener(comp.lAction);
		// menuItem16 uses the same decode arguments as menuItem17, so the two items produce the
		// same command.
		comp.menuItem16.setActionCommand(decode(10502, -30234));
		comp.menuItem67.addActionListener(comp.lAction);
		comp.menuItem67.setActionCommand(decode(10529, -5559));
		comp.menuItem67Alt.addActionListener(comp.lAction);
		comp.menuItem67Alt.setActionCommand(decode(10529, -5559));
		comp.menuItem68.addActionListener(comp.lAction);
		comp.menuItem68.setActionCommand(decode(10633, -10379));
		comp.menuItem73.addActionListener(comp.lAction);
		comp.menuItem73.setActionCommand(decode(10592, -11613));
		comp.menuItem73Alt.addActionListener(comp.lAction);
		comp.menuItem73Alt.setActionCommand(decode(10592, -11613));
		comp.menuItem72.addActionListener(comp.lAction);
		comp.menuItem72.setActionCommand(decode(10701, -12929));
		comp.menuItem71.addActionListener(comp.lAction);
		comp.menuItem71.setActionCommand(decode(10653, -29292));
		comp.menuItem71Alt.addActionListener(comp.lAction);
		comp.menuItem71Alt.setActionCommand(decode(10653, -29292));
		comp.menuItem74.addActionListener(comp.lAction);
		comp.menuItem74.setActionCommand(decode(10599, -29164));
		comp.menuItem75.addActionListener(comp.lAction);
		comp.menuItem75.setActionCommand(decode(10531, -2466));
		comp.menuItem76.addActionListener(comp.lAction);
		comp.menuItem76.setActionCommand(decode(10664, -28491));
		comp.menuItem77.addActionListener(comp.lAction);
		comp.menuItem77.setActionCommand(decode(10715, -25833));
		// A button, not a menu item, also reports to lAction through its own command.
		comp.shifButton.addActionListener(comp.lAction);
		comp.shifButton.setActionCommand(decode(10646, -13467));
		comp.menuItem70.addActionListener(comp.lAction);
		comp.menuItem70.setActionCommand(decode(10558, -17762));
		comp.menuItem70Alt.addActionListener(comp.lAction);
		comp.menuItem70Alt.setActionCommand(decode(10558, -17762));
		comp.menuItem69.addActionListener(comp.lAction);
		comp.menuItem69.setActionCommand(decode(10740, 3875));
		comp.menuItem69Alt.addActionListener(comp.lAction);
		comp.menuItem69Alt.setActionCommand(decode(10740, 3875));
		// A menu item's accelerator fires that item's action, so a shortcut reaches lAction with
		// the same command a click would produce.
		setShortcuts();
		// list selection
		MrgListListener mrgLightListener = new MrgListListener(comp);
		// The list gets its own listener and command instead of lAction.
		comp.mrgList.addActionListener(mrgLightListener);
		comp.mrgList.setActionCommand(decode(10546, -20975));
		// The component listener is taken ready-made from comp and only attached here.
		comp.mainComponent.addComponentListener(comp.componentListener);
		// focus handling for the fields
		InitFocusListener initFocusListener = new InitFocusListener(this);
		comp.textField1.addFocusListener(initFocusListener);
		comp.textField2.addFocusListener(initFocusListener);
		comp.textField3.addFocusListener(initFocusListener);
		comp.textField4.addFocusListener(initFocusListener);
		// mouse clicks on the text components
		DalsalioMouseListener mouseList = new DalsalioMouseListener(comp);
		comp.textField3.addMouseListener(mouseList);
		comp.textField4.addMouseListener(mouseList);
		comp.textComponent.addMouseListener(mouseList);
		comp.textField1.addMouseListener(mouseList);
		comp.textField2.addMouseListener(mouseList);

		// some keystrokes need extra attention
		KeyStroke vkC = KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false);
		KeyStroke vkX = KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false);
		KeyStroke vkV = KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false);
		KeyStroke rtn = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
		KeyStroke bks = KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0, false);
		KeyStroke del = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false);
		KeyStroke caretBack = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0, false);
		KeyStroke caretForw = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0, false);
		// Word-wise selection uses a fixed CTRL_MASK rather than the platform menu mask.
		KeyStroke selectBack = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_MASK, false);
		KeyStroke selectForw = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_MASK, false);
		// Keymap for text
		Keymap keymapText = comp.textComponent.getKeymap();
		// addKeymap creates a child keymap whose parent is the current one. Keys not bound in the
		// child fall through to the original bindings, so only the strokes added below change
		// behaviour.
		Keymap keymapTextNoNav = JTextComponent.addKeymap(decode(10511, 15927), keymapText);
		// Only copy, cut and paste are overridden in the main text component; Enter and the
		// navigation keys keep their inherited bindings there.
		keymapTextNoNav.addActionForKeyStroke(vkC, new CopyAction(this));
		keymapTextNoNav.addActionForKeyStroke(vkX, new CutAction(this));
		keymapTextNoNav.addActionForKeyStroke(vkV, new PasteAction(this));
		// don't use enter on text
		// bind the new keymap
		comp.textComponent.setKeymap(keymapTextNoNav);
		// Keymap for the fields
		Keymap keymapField = comp.textField1.getKeymap();
		// The field keymap is derived from textField1's keymap and then assigned to all four
		// fields, so they share one Keymap object. A binding added to it later affects every
		// field.
		Keymap keymapFieldNoNav = JTextComponent.addKeymap(decode(10519, -12395), keymapField);
		keymapFieldNoNav.addActionForKeyStroke(vkC, new CopyFieldAction(this));
		keymapFieldNoNav.addActionForKeyStroke(vkX, new CutFieldAction(this));
		keymapFieldNoNav.addActionForKeyStroke(vkV, new PasteFieldAction(this));
		// Enter, Backspace, Delete and the arrow keys are redirected to custom actions in the
		// fields only.
		keymapFieldNoNav.addActionForKeyStroke(rtn, new EnterKeyAction(this));		
		keymapFieldNoNav.addActionForKeyStroke(bks, new BackspaceAction(this));	
		keymapFieldNoNav.addActionForKeyStroke(del, new DeleteAction(this));	
		keymapFieldNoNav.addActionForKeyStroke(caretBack, new CaretLeftAction(this));	
	  	keymapFieldNoNav.addActionForKeyStroke(caretForw, new CaretRightAction(this));	
	  	keymapFieldNoNav.addActionForKeyStroke(selectBack, new SelectLeftAction(this));	
	  	keymapFieldNoNav.addActionForKeyStroke(selectForw, new SelectRightAction(this));	
	  	// bind the new keymap
		comp.textField1.setKeymap(keymapFieldNoNav);
		// The remaining fields receive the very same keymap instance as textField1.
		comp.textField2.setKeymap(keymapFieldNoNav);
		comp.textField3.setKeymap(keymapFieldNoNav);
		comp.textField4.setKeymap(keymapFieldNoNav);
		
		// set the about, Preferences and quit Action handles on the Mac...
		if (comp.osName.startsWith(decode(10643, -22076))) {
			// The three registrations share one try block, so if any reflective lookup fails, the
			// handlers after it are not registered.
			try {
				// getDeclaredMethod with null parameter types finds a no-argument method declared
				// directly on the runtime class of lAction, not one it inherits. A missing method
				// raises NoSuchMethodException into the catch below.
				OSXAdapter.setAboutHandler(comp.lAction,
						comp.lAction.getClass().getDeclaredMethod(decode(10706, 17268), (Class[]) null));
				// The quit handler targets the component itself, while the about and preferences
				// handlers target lAction.
				OSXAdapter.setQuitHandler(comp,
						comp.getClass().getDeclaredMethod(decode(10539, -22219), (Class[]) null));
				OSXAdapter.setPreferencesHandler(comp.lAction,
						comp.lAction.getClass().getDeclaredMethod(decode(10665, -7941), (Class[]) null));
			} catch (Exception e) {
				// A failure is only logged, and initialization goes on to set the default action.
				System.err.println(decode(10652, 10287));
				e.printStackTrace();
			}
		}
		
		// Set a default action
		comp.curr_Act = decode(10635, 25837);
	}
	

	// -----------------------------------------------------------------------------------------------------------------------------
	// setShortCuts - look up the short cuts
    // And add them to the JMenuItem
	// -----------------------------------------------------------------------------------------------------------------------------
	public void setShortcuts() {
		// Each numbered menu item from 01 to 84, plus fileSavSet, gets a lookup key. Alt twins are
		// not listed and keep whatever accelerator they already have.
		setMIshortcut(comp.menuItem01, decode(10521, 18452));
		setMIshortcut(comp.menuItem02, decode(10649, -30331));
		setMIshortcut(comp.menuItem03, decode(10498, -16340));
		setMIshortcut(comp.menuItem04, decode(10525, -27610));
		setMIshortcut(comp.menuItem05, decode(10729, -4616));
		setMIshortcut(comp.menuItem06, decode(10692, -6658));
		setMIshortcut(comp.menuItem07, decode(10739, -27120));
		setMIshortcut(comp.menuItem08, decode(10689, 5812));
		setMIshortcut(comp.menuItem09, decode(10598, -19560));
		setMIshortcut(comp.menuItem10, decode(10734, 11941));
		setMIshortcut(comp.menuItem11, decode(10518, 31508));
		setMIshortcut(comp.menuItem12, decode(10517, 2167));
		setMIshortcut(comp.menuItem13, decode(10632, -29604));
		setMIshortcut(comp.menuItem14, decode(10541, 21466));
		setMIshortcut(comp.menuItem15, decode(10717, -23976));
		setMIshortcut(comp.menuItem16, decode(10732, 7226));
		setMIshortcut(comp.menuItem17, decode(10644, -26713));
		setMIshortcut(comp.menuItem18, decode(10507, 2344));
		setMIshortcut(comp.menuItem19, decode(10688, 22187));
		setMIshortcut(comp.menuItem20, decode(10556, 22997));
		setMIshortcut(comp.menuItem21, decode(10532, -13393));
		setMIshortcut(comp.menuItem22, decode(10523, -2371));
		setMIshortcut(comp.menuItem23, decode(10677, -9018));
		setMIshortcut(comp.menuItem24, decode(10671, -1574));
		setMIshortcut(comp.menuItem25, decode(10711, 9392));
		setMIshortcut(comp.menuItem26, decode(10520, 7343));
		setMIshortcut(comp.menuItem27, decode(10547, 249));
		setMIshortcut(comp.menuItem28, decode(10555, -30676));
		setMIshortcut(comp.menuItem29, decode(10741, -2684));
		setMIshortcut(comp.menuItem30, decode(10524, -16336));
		setMIshortcut(comp.menuItem31, decode(10674, -12435));
		setMIshortcut(comp.menuItem32, decode(10658, -28962));
		setMIshortcut(comp.menuItem33, decode(10669, 32178));
		setMIshortcut(comp.menuItem34, decode(10595, -32238));
		setMIshortcut(comp.menuItem35, decode(10678, 4628));
		setMIshortcut(comp.menuItem36, decode(10497, -18178));
		setMIshortcut(comp.menuItem37, decode(10594, 4078));
		setMIshortcut(comp.menuItem38, decode(10534, -11865));
		setMIshortcut(comp.menuItem39, decode(10551, -8296));
		setMIshortcut(comp.menuItem40, decode(10712, -28689));
		setMIshortcut(comp.menuItem41, decode(10629, -30671));
		setMIshortcut(comp.menuItem42, decode(10749, -19549));
		setMIshortcut(comp.menuItem43, decode(10504, 20749));
		setMIshortcut(comp.menuItem44, decode(10536, 26125));
		setMIshortcut(comp.menuItem45, decode(10680, -6521));
		setMIshortcut(comp.menuItem46, decode(10743, -16328));
		setMIshortcut(comp.menuItem47, decode(10634, -28472));
		setMIshortcut(comp.menuItem48, decode(10548, 14559));
		setMIshortcut(comp.menuItem49, decode(10705, 19494));
		setMIshortcut(comp.menuItem50, decode(10676, 6684));
		setMIshortcut(comp.menuItem51, decode(10604, 25944));
		setMIshortcut(comp.menuItem52, decode(10660, 21359));
		setMIshortcut(comp.menuItem53, decode(10543, 781));
		setMIshortcut(comp.menuItem54, decode(10670, -31830));
		setMIshortcut(comp.menuItem55, decode(10727, 20343));
		setMIshortcut(comp.menuItem56, decode(10730, -31899));
		setMIshortcut(comp.menuItem57, decode(10673, -17858));
		setMIshortcut(comp.fileSavSet, decode(10690, 2344));
		setMIshortcut(comp.menuItem58, decode(10512, -23650));
		setMIshortcut(comp.menuItem59, decode(10641, -32125));
		setMIshortcut(comp.menuItem60, decode(10742, 14361));
		setMIshortcut(comp.menuItem61, decode(10638, 11034));
		setMIshortcut(comp.menuItem62, decode(10722, 3492));
		setMIshortcut(comp.menuItem63, decode(10557, -1226));
		setMIshortcut(comp.menuItem64, decode(10696, -22891));
		setMIshortcut(comp.menuItem65, decode(10508, -18061));
		setMIshortcut(comp.menuItem66, decode(10672, -2816));
		setMIshortcut(comp.menuItem67, decode(10681, 14830));
		setMIshortcut(comp.menuItem68, decode(10538, -6626));
		setMIshortcut(comp.menuItem69, decode(10745, -27191));
		setMIshortcut(comp.menuItem70, decode(10675, 13049));
		setMIshortcut(comp.menuItem71, decode(10526, 5820));
		setMIshortcut(comp.menuItem72, decode(10549, -19976));
		setMIshortcut(comp.menuItem73, decode(10721, -648));
		setMIshortcut(comp.menuItem74, decode(10657, -6466));
		setMIshortcut(comp.menuItem75, decode(10738, 16248));
		setMIshortcut(comp.menuItem76, decode(10527, 14708));
		setMIshortcut(comp.menuItem77, decode(10533, 3426));
		setMIshortcut(comp.menuItem78, decode(10686, 21112));
		setMIshortcut(comp.menuItem79, decode(10550, 20155));
		setMIshortcut(comp.menuItem80, decode(10698, 687));
		setMIshortcut(comp.menuItem81, decode(10736, 28275));
		setMIshortcut(comp.menuItem82, decode(10667, -27151));
		setMIshortcut(comp.menuItem83, decode(10515, 26310));
		setMIshortcut(comp.menuItem84, decode(10709, 26391));

		// Button 0 thru 5
		setBDshortcut(0, decode(10514, 23007));
		// Button shortcuts are stored as single characters in comp.buttonKey0 to buttonKey5 rather
		// than as accelerators.
		setBDshortcut(1, decode(10625, 19634));
		setBDshortcut(2, decode(10751, 28984));
		setBDshortcut(3, decode(10731, -20277));
		setBDshortcut(4, decode(10728, 32348));
		setBDshortcut(5, decode(10720, -25728));
	}

	/**
	 * setMIshortcut
	 * 
	 * @param jmi -
	 *            the menu item
	 * @param lookupItem -
	 *            what to lookup, without the suffix on the end
	 */
	public void setMIshortcut(JMenuItem jmi, String lookupItem) {
		// The lookup key is the given item name plus a fixed decoded suffix, and both setters use
		// the same suffix.
		String nlid = lookupItem + decode(10553, 22247);
		String sid = ScBu.gsbGet(nlid, comp);
		// When the lookup returns the key itself, it is treated as having no binding, so the item
		// is left unchanged.
		if (sid.equals(nlid)) {
			sid = null;
		}
		if (sid == null) {
			return;
		}
		// A value was found, so it is parsed and applied as the item's accelerator.
		_addKeyBinding(sid, jmi);
	}

	/**
	 * setBDshortcut - add a short cut to a button
	 * 
	 * @param buttNo -
	 *            0-5
	 * @param lookupItem -
	 *            what to lookup, without the suffix on the end
	 */
	public void setBDshortcut(int buttNo, String lookupItem) {
		// This follows the same lookup convention as setMIshortcut: the suffixed key is looked up,
		// and a result equal to it means no binding.
		String nlid = lookupItem + decode(10553, 22247);
		String sid = ScBu.gsbGet(nlid, comp);
		if (sid.equals(nlid)) {
			sid = null;
		}
		if (sid == null) {
			return;
		}
		// The value is expected in a modifier-plus-key form with one modifier letter, such as C+1,
		// and its third character is kept, so C+1 stores the character 1. A value shorter than
		// three characters makes charAt throw StringIndexOutOfBoundsException.
		switch (buttNo) {
		case 0:
			comp.buttonKey0 = sid.charAt(2);
			break;
		case 1:
			comp.buttonKey1 = sid.charAt(2);
			break;
		case 2:
			comp.buttonKey2 = sid.charAt(2);
			break;
		case 3:
			comp.buttonKey3 = sid.charAt(2);
			break;
		case 4:
			comp.buttonKey4 = sid.charAt(2);
			break;
		case 5:
			comp.buttonKey5 = sid.charAt(2);
			break;
		// A button number outside 0 to 5 is silently ignored.
		default:
			break;
		}
	}

	// -----------------------------------------------------------------------------------------------------------------------------
	// Utility Methods
	// -----------------------------------------------------------------------------------------------------------------------------

	// the accelerator is the last key of the binding
	public void _addKeyBinding(String binding, JMenuItem jmi) {
		// The binding is split on whitespace, and every token must parse. A menu item holds only
		// one KeyStroke, so after the loop ks is the stroke of the last token. For example, "C+K
		// C+L" sets the accelerator for C+L only.
		String keyBinding = null;
		KeyStroke ks = null;
		StringTokenizer st = new StringTokenizer(binding);
		while (st.hasMoreTokens()) {
			String keyStr = st.nextToken();
			if (keyBinding == null) {
				keyBinding = keyStr;
			} else {
				keyBinding += " " + keyStr;
			}
			// One token that cannot be parsed abandons the whole binding and leaves the item's
			// accelerator untouched.
			ks = _parseKey(keyStr);
			if (ks == null) {
				return;
			}
		}
		// An empty or whitespace-only binding never enters the loop, so ks is still null here and
		// any existing accelerator is cleared.
		jmi.setAccelerator(ks);
	}

	/**
	 * A key spec is an optional modifier prefix ending at the first '+', followed by a key. In the
	 * prefix, A, C and S, in either case, add Alt, the platform menu modifier and Shift; other
	 * characters are ignored. For example, "cs+K" gives the menu modifier plus Shift and the key
	 * K.
	 */
	public KeyStroke _parseKey(String keyStr) {
		if (keyStr == null) {
			return null;
		}
		int key = 0;
		int mask = 0;
		// Without a '+', index is -1, so the whole string becomes the key with no modifiers; "K"
		// alone parses as plain K.
		int index = keyStr.indexOf('+');
		if (index != -1) {
			for (int i = 0; i < index; i++) {
				char c = keyStr.charAt(i);
				switch (Character.toUpperCase(c)) {
				case 'A':
					mask |= ActionEvent.ALT_MASK;
					break;
				case 'C':
					mask |= Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
					break;
				case 'S':
					mask |= ActionEvent.SHIFT_MASK;
					break;
				}
			}
		}
		// Because only the first '+' ends the prefix, "C++" yields the key "+" with the menu
		// modifier.
		String keyCode = keyStr.substring(index + 1);
		//
		// If no key code just return
		//
		if (keyCode.length() == 0) {
			System.err.println(decode(10509, -17870) + keyStr);
			return null;
		}
		// A single character that is not lower case
		char c = keyCode.charAt(0);
		// A char widens to int here, so the int keyCode overload is used and the character's value
		// becomes the key code. This matches the VK_ codes for capital letters and digits; for
		// example, 'K' is 75, which is VK_K.
		if (keyCode.length() == 1 && !Character.isLowerCase(c)) {
			return KeyStroke.getKeyStroke(c, mask);
		}
		// One decoded name maps directly to VK_SPACE without going through the reflective field
		// lookup.
		if (keyCode.equals(decode(10713, 4795))) {
			return KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, mask);
		}
		String keyName = keyCode;
		// A single lowercase letter is uppercased, so "k" resolves like "K" through the field
		// lookup. Longer names are used as written, so their case must match the field name
		// exactly.
		if (keyCode.length() == 1 && Character.isLowerCase(c)) {
			keyName = keyCode.toUpperCase();
		}
		try {
			// A decoded prefix joined with the name is read as a public static int field of
			// KeyEvent; getInt(null) is valid because the field is static. Any failure, such as an
			// unknown name, logs the spec and returns null, which makes _addKeyBinding abort.
			key = KeyEvent.class.getField(decode(10544, 19903).concat(keyName)).getInt(null);
		} catch (Exception e) {
			System.err.println(decode(10744, 25761) + keyStr);
			return null;
		}
		return KeyStroke.getKeyStroke(key, mask);
	}

	/**
	 * Entries of encodedStrings are indexed by the slot number decode computes.
	 */
	private static final String[] encodedStrings;
	/**
	 * A cache parallel to encodedStrings: a slot stays null until decode first needs that entry.
	 */
	private static final String[] decodedStrings;
	static {
		// The table has a fixed 201 slots, which bounds the indices decode may compute.
		final String[] strings = new String[201];
		int index = 0;
		String source = "";
		int chunkSize = "".length();
		char digit = 8;
		int offset = -1;
		int mask = 125;
		int decodeMode = -1;
		// The first chunk always has length 8: ++offset makes the start 0 and the end 0 + 8. Each
		// later chunk is preceded by one character whose value gives that chunk's length.
		String chunkText = source.substring(++offset, offset + digit);
		while (true) {
			final char[] chunkData = chunkText.toCharArray();
			int subIndex = 0;
			// the first character is always xored
			do {
				final char currentChar = chunkData[subIndex];
				// The per-position constant cycles with period 7 and is combined with the current
				// source's mask. For example, with mask 125 at position 0, each character is XORed
				// with 125 ^ 70 = 59.
				final int maskChar = switch (subIndex % 7) {
					case 0 -> 70;
					case 1 -> 92;
					case 2 -> 7;
					case 3 -> 17;
					case 4 -> 55;
					case 5 -> 115;
					default -> 53;
				};
				chunkData[subIndex] = (char) (currentChar ^ (mask ^ maskChar));
				subIndex++;
			} while (subIndex < chunkData.length);
			// Interning makes equal entries share one String instance.
			final String finalString = new String(chunkData).intern();
			strings[index++] = finalString;
			// After the chunk, offset points at the next length character. Reading it as digit
			// lets the substring below start one past it.
			if ((offset += digit) < chunkSize) {
				digit = source.charAt(offset);
			} else if (decodeMode == 0) {
				encodedStrings = strings;
				decodedStrings = new String[201];
				break;
			} else {
				// continue with the second source and mask
				source = "";
				chunkSize = "".length();
				digit = 8;
				offset = -1;
				// The second source is processed the same way but with mask 50, and its entries
				// are appended after the first source's entries in the same array.
				mask = 50;
				decodeMode = 0;
			}
			chunkText = source.substring(++offset, offset + digit);
		}
	}
	private static String decode(final int id, final int key) {
		// The id is XORed with 0x29A4 (10660) to get the slot number; for example, 10661 becomes
		// slot 1. On a cache hit the key argument is never consulted, so each id must always be
		// passed with the same key.
		final int effectiveId = (id ^ 0x29A4) & 0xFFFF;
		if (decodedStrings[effectiveId] == null) {
			final char[] data = encodedStrings[effectiveId].toCharArray();
			// The low byte of the entry's first character chooses a value from this table; the
			// default arm covers 255.
			final int index = switch (data[0] & 0xFF) {
				case 0 -> 214;
				case 1 -> 79;
				case 2 -> 67;
				case 3 -> 250;
				case 4 -> 159;
				case 5 -> 28;
				case 6 -> 242;
				case 7 -> 241;
				case 8 -> 117;
				case 9 -> 38;
				case 10 -> 225;
				case 11 -> 152;
				case 12 -> 151;
				case 13 -> 39;
				case 14 -> 0;
				case 15 -> 22;
				case 16 -> 171;
				case 17 -> 139;
				case 18 -> 74;
				case 19 -> 119;
				case 20 -> 164;
				case 21 -> 34;
				case 22 -> 102;
				case 23 -> 253;
				case 24 -> 193;
				case 25 -> 112;
				case 26 -> 99;
				case 27 -> 203;
				case 28 -> 179;
				case 29 -> 50;
				case 30 -> 41;
				case 31 -> 72;
				case 32 -> 75;
				case 33 -> 199;
				case 34 -> 109;
				case 35 -> 121;
				case 36 -> 208;
				case 37 -> 16;
				case 38 -> 207;
				case 39 -> 200;
				case 40 -> 14;
				case 41 -> 229;
				case 42 -> 49;
				case 43 -> 235;
				case 44 -> 116;
				case 45 -> 216;
				case 46 -> 94;
				case 47 -> 165;
				case 48 -> 140;
				case 49 -> 20;
				case 50 -> 93;
				case 51 -> 58;
				case 52 -> 48;
				case 53 -> 90;
				case 54 -> 178;
				case 55 -> 11;
				case 56 -> 18;
				case 57 -> 43;
				case 58 -> 205;
				case 59 -> 148;
				case 60 -> 70;
				case 61 -> 194;
				case 62 -> 170;
				case 63 -> 150;
				case 64 -> 209;
				case 65 -> 85;
				case 66 -> 77;
				case 67 -> 135;
				case 68 -> 40;
				case 69 -> 198;
				case 70 -> 71;
				case 71 -> 202;
				case 72 -> 105;
				case 73 -> 163;
				case 74 -> 153;
				case 75 -> 129;
				case 76 -> 125;
				case 77 -> 1;
				case 78 -> 66;
				case 79 -> 166;
				case 80 -> 248;
				case 81 -> 243;
				case 82 -> 118;
				case 83 -> 86;
				case 84 -> 113;
				case 85 -> 212;
				case 86 -> 52;
				case 87 -> 173;
				case 88 -> 180;
				case 89 -> 136;
				case 90 -> 143;
				case 91 -> 4;
				case 92 -> 2;
				case 93 -> 61;
				case 94 -> 114;
				case 95 -> 63;
				case 96 -> 56;
				case 97 -> 157;
				case 98 -> 65;
				case 99 -> 96;
				case 100 -> 122;
				case 101 -> 251;
				case 102 -> 142;
				case 103 -> 191;
				case 104 -> 230;
				case 105 -> 91;
				case 106 -> 236;
				case 107 -> 227;
				case 108 -> 64;
				case 109 -> 10;
				case 110 -> 19;
				case 111 -> 42;
				case 112 -> 9;
				case 113 -> 87;
				case 114 -> 15;
				case 115 -> 160;
				case 116 -> 60;
				case 117 -> 98;
				case 118 -> 27;
				case 119 -> 246;
				case 120 -> 220;
				case 121 -> 156;
				case 122 -> 7;
				case 123 -> 123;
				case 124 -> 33;
				case 125 -> 107;
				case 126 -> 146;
				case 127 -> 231;
				case 128 -> 183;
				case 129 -> 237;
				case 130 -> 252;
				case 131 -> 110;
				case 132 -> 245;
				case 133 -> 222;
				case 134 -> 196;
				case 135 -> 210;
				case 136 -> 138;
				case 137 -> 145;
				case 138 -> 254;
				case 139 -> 84;
				case 140 -> 78;
				case 141 -> 181;
				case 142 -> 57;
				case 143 -> 23;
				case 144 -> 47;
				case 145 -> 120;
				case 146 -> 239;
				case 147 -> 100;
				case 148 -> 25;
				case 149 -> 185;
				case 150 -> 6;
				case 151 -> 31;
				case 152 -> 234;
				case 153 -> 12;
				case 154 -> 8;
				case 155 -> 101;
				case 156 -> 131;
				case 157 -> 162;
				case 158 -> 21;
				case 159 -> 37;
				case 160 -> 223;
				case 161 -> 187;
				case 162 -> 137;
				case 163 -> 228;
				case 164 -> 197;
				case 165 -> 13;
				case 166 -> 141;
				case 167 -> 244;
				case 168 -> 192;
				case 169 -> 54;
				case 170 -> 147;
				case 171 -> 95;
				case 172 -> 76;
				case 173 -> 213;
				case 174 -> 195;
				case 175 -> 249;
				case 176 -> 83;
				case 177 -> 103;
				case 178 -> 69;
				case 179 -> 221;
				case 180 -> 169;
				case 181 -> 206;
				case 182 -> 177;
				case 183 -> 51;
				case 184 -> 26;
				case 185 -> 104;
				case 186 -> 182;
				case 187 -> 217;
				case 188 -> 224;
				case 189 -> 68;
				case 190 -> 154;
				case 191 -> 186;
				case 192 -> 5;
				case 193 -> 126;
				case 194 -> 35;
				case 195 -> 168;
				case 196 -> 219;
				case 197 -> 134;
				case 198 -> 149;
				case 199 -> 30;
				case 200 -> 73;
				case 201 -> 161;
				case 202 -> 82;
				case 203 -> 92;
				case 204 -> 144;
				case 205 -> 3;
				case 206 -> 80;
				case 207 -> 188;
				case 208 -> 172;
				case 209 -> 46;
				case 210 -> 226;
				case 211 -> 167;
				case 212 -> 89;
				case 213 -> 201;
				case 214 -> 218;
				case 215 -> 29;
				case 216 -> 255;
				case 217 -> 240;
				case 218 -> 204;
				case 219 -> 106;
				case 220 -> 215;
				case 221 -> 232;
				case 222 -> 133;
				case 223 -> 97;
				case 224 -> 238;
				case 225 -> 24;
				case 226 -> 175;
				case 227 -> 59;
				case 228 -> 111;
				case 229 -> 158;
				case 230 -> 174;
				case 231 -> 108;
				case 232 -> 233;
				case 233 -> 155;
				case 234 -> 55;
				case 235 -> 211;
				case 236 -> 115;
				case 237 -> 176;
				case 238 -> 132;
				case 239 -> 124;
				case 240 -> 128;
				case 241 -> 45;
				case 242 -> 189;
				case 243 -> 81;
				case 244 -> 53;
				case 245 -> 190;
				case 246 -> 62;
				case 247 -> 17;
				case 248 -> 127;
				case 249 -> 36;
				case 250 -> 130;
				case 251 -> 88;
				case 252 -> 44;
				case 253 -> 247;
				case 254 -> 32;
				default -> 184;
			};
			// key1 is the low byte of the 16-bit key minus the table value, wrapped into 0 to 255,
			// and key2 is the high byte treated the same way. For key -25809, & 0xFFFF gives 39727
			// (0x9B2F), so the low byte is 47 and the high byte is 155.
			int key1 = (key & 0xFF) - index;
			if (key1 < 0) key1 += 256;
			int key2 = ((key & 0xFFFF) >>> 8) - index;
			if (key2 < 0) key2 += 256;
			// Even positions are XORed with key1 and odd positions with key2. The keys only reach
			// the low 8 bits of each char.
			for (int charIndex = 0; charIndex < data.length; charIndex++) {
				final int parity = charIndex % 2;
				data[charIndex] ^= (parity == 0) ? key1 : key2;
				if (parity == 0) {
					// After each step, the key used becomes the new character XORed with the old
					// key rotated right by 3 within 8 bits. Every key depends on the previous
					// result of the same parity, so characters must be processed strictly in
					// order.
					key1 = (data[charIndex] ^ ((key1 >>> 3) | (key1 << 5))) & 0xFF;
				} else {
					key2 = (data[charIndex] ^ ((key2 >>> 3) | (key2 << 5))) & 0xFF;
				}
			}
			// The decoded value is interned and cached, so later calls return the same instance;
			// the Alt twins above therefore share identical command String objects.
			decodedStrings[effectiveId] = new String(data).intern();
		}
		return decodedStrings[effectiveId];
	}
}
