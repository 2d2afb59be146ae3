/*
 * Builds the application's event wiring on a shared DalsalioComp and loads keyboard shortcuts for
 * it. runInit attaches listeners to the components held in comp, mostly the single comp.lAction,
 * and gives each an action-command string taken from an internal string table. It then calls
 * setShortcuts, which looks up one text binding per label through ScBu.gsbGet and turns it into a
 * KeyStroke with _addKeyBinding and _parseKey. runInit also installs custom keymaps on the text
 * components and does two checks on comp.OSName. Every literal string comes from decode, which
 * unmasks an entry of a table filled once by the static initializer and caches the result.
 */
package com.dalsalio.dalsalio;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Holds no state of its own apart from the DalsalioComp it configures. The helper actions and
 * handlers created in runInit receive this object rather than comp, and can reach comp through
 * getComp.
 */
public class DalsalioInit {

    /**
     * The component holder whose fields are read and written throughout. It is set once in the
     * constructor and never replaced.
     */
    private DalsalioComp comp;

    /**
     * Only stores the reference. No listener or keymap exists until runInit is called, so runInit
     * must run before the UI is expected to react.
     */
    public DalsalioInit(DalsalioComp comp) {
        this.comp = comp;
    }

    /**
     * Runs the whole setup in a fixed order: listeners and action commands first, then shortcuts,
     * then focus, mouse and keymap handlers, then the two OS checks, and finally comp.curr_Act.
     * Calling it twice would add a second copy of every listener to the same components, and each
     * event would then be handled twice.
     */
    public void runInit() {
        // Must stay before any line that reads comp.lAction. Every later
        // addActionListener(comp.lAction) call uses the object created here.
        comp.lAction = new DalsalioAction(comp);
        // One DalsalioDropAction instance is shared by bd, f7, f8 and f9. Those four get distinct
        // command strings, which is what lets the one handler tell them apart.
        DalsalioDropAction dropAction = new DalsalioDropAction(comp);

        // The SynchHor listener receives adjustment events from sphoScroll_Bar, so it is notified
        // whenever that scroll bar's value changes.
        SynchHor synchHor = new SynchHor(comp);
        comp.sphoScroll_Bar.addAdjustmentListener(synchHor);
        comp.bd.addActionListener(dropAction);
        comp.f7.addActionListener(dropAction);
        // The command string set here is what DalsalioDropAction sees in
        // ActionEvent.getActionCommand. It comes from the table through decode rather than from a
        // literal.
        comp.bd.setActionCommand(decode(-3555, -7330));
        comp.f7.setActionCommand(decode(-3492, 25508));

        comp.f8.addActionListener(dropAction);
        comp.f9.addActionListener(dropAction);
        // Each decode call pairs a table id with a seed, so a command string cannot be changed
        // just by editing the id. The seed is only used the first time a given table entry is
        // unmasked.
        comp.f8.setActionCommand(decode(-3382, -20106));
        comp.f9.setActionCommand(decode(-3541, 18433));

        // From here on, every component is routed to the single comp.lAction. That handler can
        // only distinguish the sources by the command string set right after each
        // addActionListener. A component added to this list without a setActionCommand call would
        // report its own default command instead.
        comp.fileFirOpen.addActionListener(comp.lAction);
        comp.fileFirOpen.setActionCommand(decode(-3525, 28366));
        comp.treeButton.addActionListener(comp.lAction);
        comp.treeButton.setActionCommand(decode(-3406, 10603));
        comp.refrButton.addActionListener(comp.lAction);
        comp.refrButton.setActionCommand(decode(-3365, 11656));
        comp.opupButton.addActionListener(comp.lAction);
        comp.opupButton.setActionCommand(decode(-3420, -31381));
        comp.openButton.addActionListener(comp.lAction);
        comp.openButton.setActionCommand(decode(-3431, -14416));
        comp.fileCompare.addActionListener(comp.lAction);
        comp.fileCompare.setActionCommand(decode(-3412, 12336));
        comp.fileOMerg.addActionListener(comp.lAction);
        comp.fileOMerg.setActionCommand(decode(-3566, 23485));
        comp.fileMerge.addActionListener(comp.lAction);
        comp.fileMerge.setActionCommand(decode(-3458, 10787));
        comp.mergButton.addActionListener(comp.lAction);
        comp.mergButton.setActionCommand(decode(-3440, 7205));
        comp.fileOSMerg.addActionListener(comp.lAction);
        comp.fileOSMerg.setActionCommand(decode(-3408, 7419));
        comp.fileSMerge.addActionListener(comp.lAction);
        comp.fileSMerge.setActionCommand(decode(-3491, 11040));
        comp.smrgButton.addActionListener(comp.lAction);
        comp.smrgButton.setActionCommand(decode(-3523, 26907));

        // Same pattern as above: one listener shared by all sources, with each source carrying its
        // own command string.
        comp.fileDirOpen.addActionListener(comp.lAction);
        comp.fileDirOpen.setActionCommand(decode(-3475, 12761));
        comp.fileDirCompare.addActionListener(comp.lAction);
        comp.fileDirCompare.setActionCommand(decode(-3362, 5452));

        // Wired like the others. Whatever the command string means is up to comp.lAction.
        comp.fileSwap.addActionListener(comp.lAction);
        comp.fileSwap.setActionCommand(decode(-3448, 20112));

        // The save-related items and the buttons below get separate command entries. Whether two
        // of them end up with the same text depends only on the table contents, not on this code.
        comp.fileSaveMerg.addActionListener(comp.lAction);
        comp.fileSaveMerg.setActionCommand(decode(-3444, -32160));
        comp.fileSave1AS.addActionListener(comp.lAction);
        comp.fileSave1AS.setActionCommand(decode(-3377, 32559));
        comp.fileSave2AS.addActionListener(comp.lAction);
        comp.fileSave2AS.setActionCommand(decode(-3380, -16547));
        comp.fileSave.addActionListener(comp.lAction);
        comp.fileSave.setActionCommand(decode(-3529, -17209));
        // eA to eD are JMenuItem instances; setShortcuts later passes them to setMIshortcut. Here
        // they only receive the shared listener and a command string.
        comp.eA.addActionListener(comp.lAction);
        comp.eA.setActionCommand(decode(-3355, -14990));
        comp.eB.addActionListener(comp.lAction);
        comp.eB.setActionCommand(decode(-3449, -27385));
        comp.eC.addActionListener(comp.lAction);
        comp.eC.setActionCommand(decode(-3436, 22801));
        comp.eD.addActionListener(comp.lAction);
        comp.eD.setActionCommand(decode(-3447, 8903));
        comp.saveButton.addActionListener(comp.lAction);
        comp.saveButton.setActionCommand(decode(-3527, -10403));
        comp.sav1Button.addActionListener(comp.lAction);
        comp.sav1Button.setActionCommand(decode(-3542, -28259));
        comp.sav2Button.addActionListener(comp.lAction);
        comp.sav2Button.setActionCommand(decode(-3350, -31342));
        comp.bifoButton.addActionListener(comp.lAction);
        comp.bifoButton.setActionCommand(decode(-3404, 28930));
        comp.fileSaveRCS.addActionListener(comp.lAction);
        comp.fileSaveRCS.setActionCommand(decode(-3504, -31870));
        comp.fileSaveHTML.addActionListener(comp.lAction);
        comp.fileSaveHTML.setActionCommand(decode(-3345, 26812));
        // A menu item and a button are wired the same way. lAction responds to whichever one
        // fires, according to its command.
        comp.filePrint.addActionListener(comp.lAction);
        comp.filePrint.setActionCommand(decode(-3359, 17891));
        comp.printButton.addActionListener(comp.lAction);
        comp.printButton.setActionCommand(decode(-3581, 9444));
        comp.fileSavSet.addActionListener(comp.lAction);
        comp.fileSavSet.setActionCommand(decode(-3446, 11003));
        comp.fileExit.addActionListener(comp.lAction);
        comp.fileExit.setActionCommand(decode(-3370, -22877));
        // More of the same wiring. Adding a new control means one addActionListener call plus one
        // setActionCommand call with a distinct command.
        comp.mergOcvs.addActionListener(comp.lAction);
        comp.mergOcvs.setActionCommand(decode(-3427, 25040));
        comp.mergOsav.addActionListener(comp.lAction);
        comp.mergOsav.setActionCommand(decode(-3501, 32082));
        comp.copyButton.addActionListener(comp.lAction);
        comp.copyButton.setActionCommand(decode(-3366, -27956));
        comp.pasteButton.addActionListener(comp.lAction);
        comp.pasteButton.setActionCommand(decode(-3336, 23644));
        comp.markButton.addActionListener(comp.lAction);
        comp.markButton.setActionCommand(decode(-3368, 15889));
        comp.flipButton.addActionListener(comp.lAction);
        comp.flipButton.setActionCommand(decode(-3374, -17699));
        // The three guif components follow the same two-step wiring as every other lAction source.
        comp.guif1st_But.addActionListener(comp.lAction);
        comp.guif1st_But.setActionCommand(decode(-3343, 23910));
        comp.guif2nd_But.addActionListener(comp.lAction);
        comp.guif2nd_But.setActionCommand(decode(-3434, 5964));
        comp.guifMid_But.addActionListener(comp.lAction);
        comp.guifMid_But.setActionCommand(decode(-3461, -24647));

        // Edit-menu items get their listener and command here; their accelerators are added later
        // by setShortcuts.
        comp.editUndo.addActionListener(comp.lAction);
        comp.editUndo.setActionCommand(decode(-3546, -18972));
        comp.editRedo.addActionListener(comp.lAction);
        comp.editRedo.setActionCommand(decode(-3550, 11402));
        comp.editCut.addActionListener(comp.lAction);
        comp.editCut.setActionCommand(decode(-3393, 19610));
        comp.editCopy.addActionListener(comp.lAction);
        comp.editCopy.setActionCommand(decode(-3402, -19303));
        comp.editPaste.addActionListener(comp.lAction);
        comp.editPaste.setActionCommand(decode(-3463, -25863));
        comp.editMark.addActionListener(comp.lAction);
        comp.editMark.setActionCommand(decode(-3548, -28055));
        comp.editFlip.addActionListener(comp.lAction);
        comp.editFlip.setActionCommand(decode(-3330, -731));
        // e3 and e4 are JMenuItem instances (setShortcuts passes them to setMIshortcut), wired
        // into the shared listener like their neighbours.
        comp.editRep1.addActionListener(comp.lAction);
        comp.editRep1.setActionCommand(decode(-3392, -26282));
        comp.editRep2.addActionListener(comp.lAction);
        comp.editRep2.setActionCommand(decode(-3485, -4799));
        comp.e3.addActionListener(comp.lAction);
        comp.e3.setActionCommand(decode(-3338, -2632));
        comp.e4.addActionListener(comp.lAction);
        comp.e4.setActionCommand(decode(-3391, -21336));
        comp.rep1Button.addActionListener(comp.lAction);
        comp.rep1Button.setActionCommand(decode(-3572, 17075));
        comp.rep2Button.addActionListener(comp.lAction);
        comp.rep2Button.setActionCommand(decode(-3387, -1692));
        // Selection and help items follow, using the same listener and command scheme.
        comp.editSelt.addActionListener(comp.lAction);
        comp.editSelt.setActionCommand(decode(-3451, -11042));
        comp.editSel1.addActionListener(comp.lAction);
        comp.editSel1.setActionCommand(decode(-3429, -10933));
        comp.editSel2.addActionListener(comp.lAction);
        comp.editSel2.setActionCommand(decode(-3339, 16477));
        comp.helpContents.addActionListener(comp.lAction);
        comp.helpContents.setActionCommand(decode(-3482, -3730));
        comp.helpIndex.addActionListener(comp.lAction);
        comp.helpIndex.setActionCommand(decode(-3358, 27545));

        // fV to f1 are JMenuItem instances, as their later setMIshortcut calls require; here they
        // get only a listener and a command.
        comp.fV.addActionListener(comp.lAction);
        comp.fV.setActionCommand(decode(-3418, 17332));
        comp.fW.addActionListener(comp.lAction);
        comp.fW.setActionCommand(decode(-3352, 22862));
        comp.fX.addActionListener(comp.lAction);
        comp.fX.setActionCommand(decode(-3410, 10848));

        comp.fY.addActionListener(comp.lAction);
        comp.fY.setActionCommand(decode(-3544, 20326));
        comp.fZ.addActionListener(comp.lAction);
        comp.fZ.setActionCommand(decode(-3400, -11775));
        comp.f0.addActionListener(comp.lAction);
        comp.f0.setActionCommand(decode(-3562, 20334));
        comp.f1.addActionListener(comp.lAction);
        comp.f1.setActionCommand(decode(-3373, -23636));

        // Option buttons and option menu items are wired here. The menu items among them also
        // receive accelerators in setShortcuts.
        comp.ignoButton.addActionListener(comp.lAction);
        comp.ignoButton.setActionCommand(decode(-3470, -15574));
        comp.showButton.addActionListener(comp.lAction);
        comp.showButton.setActionCommand(decode(-3437, 19256));
        comp.fontButton.addActionListener(comp.lAction);
        comp.fontButton.setActionCommand(decode(-3580, -31920));
        comp.coloButton.addActionListener(comp.lAction);
        comp.coloButton.setActionCommand(decode(-3571, 19030));
        comp.stylButton.addActionListener(comp.lAction);
        comp.stylButton.setActionCommand(decode(-3360, -13945));
        comp.optsIgno.addActionListener(comp.lAction);
        comp.optsIgno.setActionCommand(decode(-3428, -25543));
        comp.optsShow.addActionListener(comp.lAction);
        comp.optsShow.setActionCommand(decode(-3397, 4152));
        comp.optsFoco.addActionListener(comp.lAction);
        comp.optsFoco.setActionCommand(decode(-3553, 461));
        comp.optsFsho.addActionListener(comp.lAction);
        comp.optsFsho.setActionCommand(decode(-3502, -20459));
        comp.fignButton.addActionListener(comp.lAction);
        comp.fignButton.setActionCommand(decode(-3469, 21974));
        comp.fshoButton.addActionListener(comp.lAction);
        comp.fshoButton.setActionCommand(decode(-3468, 3679));
        comp.optsBifo.addActionListener(comp.lAction);
        comp.optsBifo.setActionCommand(decode(-3574, 9483));
        comp.optsFont.addActionListener(comp.lAction);
        comp.optsFont.setActionCommand(decode(-3372, 14165));
        comp.optsColo.addActionListener(comp.lAction);
        comp.optsColo.setActionCommand(decode(-3577, 19951));

        // These items and the single-letter fields that follow all use the shared listener. fm,
        // fn, fo, fp and fh are passed to setMIshortcut later, so they are JMenuItem instances.
        comp.optsStyl.addActionListener(comp.lAction);
        comp.optsStyl.setActionCommand(decode(-3533, 6814));
        comp.optsWrit.addActionListener(comp.lAction);
        comp.optsWrit.setActionCommand(decode(-3344, 15596));
        comp.optsEnco.addActionListener(comp.lAction);
        comp.optsEnco.setActionCommand(decode(-3526, -32751));
        comp.optsFtyp.addActionListener(comp.lAction);
        comp.optsFtyp.setActionCommand(decode(-3556, -24573));
        comp.fm.addActionListener(comp.lAction);
        comp.fm.setActionCommand(decode(-3439, 26530));
        comp.fn.addActionListener(comp.lAction);
        comp.fn.setActionCommand(decode(-3557, 21855));
        comp.fo.addActionListener(comp.lAction);
        comp.fo.setActionCommand(decode(-3473, 24727));
        comp.fp.addActionListener(comp.lAction);
        comp.fp.setActionCommand(decode(-3432, 454));
        comp.fh.addActionListener(comp.lAction);
        comp.fh.setActionCommand(decode(-3411, -1638));

        // fr, fs, ft, fu and fv get a listener and command but no setMIshortcut call, so they
        // never receive an accelerator from a stored binding.
        comp.fr.addActionListener(comp.lAction);
        comp.fr.setActionCommand(decode(-3493, 8869));
        comp.fs.addActionListener(comp.lAction);
        comp.fs.setActionCommand(decode(-3414, 4271));
        comp.ft.addActionListener(comp.lAction);
        comp.ft.setActionCommand(decode(-3465, -31160));
        comp.fu.addActionListener(comp.lAction);
        comp.fu.setActionCommand(decode(-3389, -4144));
        comp.fv.addActionListener(comp.lAction);
        comp.fv.setActionCommand(decode(-3356, -6105));

        // fw gets no accelerator; fy, fz and fA do, through setShortcuts.
        comp.fw.addActionListener(comp.lAction);
        comp.fw.setActionCommand(decode(-3560, 12388));
        comp.fy.addActionListener(comp.lAction);
        comp.fy.setActionCommand(decode(-3487, 19878));
        comp.fz.addActionListener(comp.lAction);
        comp.fz.setActionCommand(decode(-3530, 16261));
        comp.fA.addActionListener(comp.lAction);
        comp.fA.setActionCommand(decode(-3549, 875));
        // View items get their listener and command here. Their accelerators are also set in
        // setShortcuts.
        comp.viewRelo.addActionListener(comp.lAction);
        comp.viewRelo.setActionCommand(decode(-3551, -16758));
        comp.viewGoUp.addActionListener(comp.lAction);
        comp.viewGoUp.setActionCommand(decode(-3534, 10439));
        comp.viewRefr.addActionListener(comp.lAction);
        comp.viewRefr.setActionCommand(decode(-3466, 14905));
        comp.viewTops.addActionListener(comp.lAction);
        comp.viewTops.setActionCommand(decode(-3415, 4701));

        // Vertical, horizontal and combined layout controls all use the shared listener.
        // togeButton is passed to setMIshortcut, so it is a JMenuItem.
        comp.viewVert.addActionListener(comp.lAction);
        comp.viewVert.setActionCommand(decode(-3332, -21416));
        comp.refvButton.addActionListener(comp.lAction);
        comp.refvButton.setActionCommand(decode(-3409, -12227));
        comp.vertButton.addActionListener(comp.lAction);
        comp.vertButton.setActionCommand(decode(-3450, -26016));
        comp.horiButton.addActionListener(comp.lAction);
        comp.horiButton.setActionCommand(decode(-3570, -26346));

        comp.togeButton.addActionListener(comp.lAction);
        comp.togeButton.setActionCommand(decode(-3329, 19945));
        comp.viewHori.addActionListener(comp.lAction);
        comp.viewHori.setActionCommand(decode(-3524, -32277));
        comp.viewToge.addActionListener(comp.lAction);
        comp.viewToge.setActionCommand(decode(-3456, 32645));
        // fJ is also passed to setMIshortcut, so it is a JMenuItem as well.
        comp.fJ.addActionListener(comp.lAction);
        comp.fJ.setActionCommand(decode(-3537, 14312));

        // Find tools are wired in the same way as the other lAction sources.
        comp.toolFind.addActionListener(comp.lAction);
        comp.toolFind.setActionCommand(decode(-3584, -10493));
        comp.findButton.addActionListener(comp.lAction);
        comp.findButton.setActionCommand(decode(-3433, -31302));

        // Navigation tools and their buttons share comp.lAction. Each one is told apart only by
        // its command.
        comp.fL.addActionListener(comp.lAction);
        comp.fL.setActionCommand(decode(-3538, 31142));
        comp.toolNatt.addActionListener(comp.lAction);
        comp.toolNatt.setActionCommand(decode(-3547, -19825));
        comp.nexaButton.addActionListener(comp.lAction);
        comp.nexaButton.setActionCommand(decode(-3426, 607));

        comp.toolCatt.addActionListener(comp.lAction);
        comp.toolCatt.setActionCommand(decode(-3388, -22891));
        comp.toolPatt.addActionListener(comp.lAction);
        comp.toolPatt.setActionCommand(decode(-3379, -7081));
        comp.preaButton.addActionListener(comp.lAction);
        comp.preaButton.setActionCommand(decode(-3354, 12970));
        // fP to fS are JMenuItem instances and get accelerators in setShortcuts.
        comp.fP.addActionListener(comp.lAction);
        comp.fP.setActionCommand(decode(-3430, 26540));
        comp.fQ.addActionListener(comp.lAction);
        comp.fQ.setActionCommand(decode(-3375, -20709));
        comp.fR.addActionListener(comp.lAction);
        comp.fR.setActionCommand(decode(-3474, 205));
        comp.fS.addActionListener(comp.lAction);
        comp.fS.setActionCommand(decode(-3554, -9326));
        comp.shifButton.addActionListener(comp.lAction);
        comp.shifButton.setActionCommand(decode(-3471, -14478));
        // The last group of lAction sources. After this, no further component is routed to
        // comp.lAction.
        comp.toolNdif.addActionListener(comp.lAction);
        comp.toolNdif.setActionCommand(decode(-3531, -19746));
        comp.nexdButton.addActionListener(comp.lAction);
        comp.nexdButton.setActionCommand(decode(-3568, 7847));
        comp.toolPdif.addActionListener(comp.lAction);
        comp.toolPdif.setActionCommand(decode(-3333, -25041));
        comp.predButton.addActionListener(comp.lAction);
        comp.predButton.setActionCommand(decode(-3364, -3357));

        // Runs after the wiring above. It only sets accelerators on menu items and stores six
        // characters into comp; it adds no listeners.
        setShortcuts();

        // mrgList gets its own MrgListListener instead of comp.lAction, together with its own
        // command string.
        MrgListListener mrgListListener = new MrgListListener(comp);
        comp.mrgList.addActionListener(mrgListListener);
        comp.mrgList.setActionCommand(decode(-3455, 31656));

        // comp.gy is registered as a ComponentListener on pcom, so it hears about pcom's resize,
        // move, show and hide events.
        comp.pcom.addComponentListener(comp.gy);

        // One FocusHandler, created with this object, is shared by four text components. jiftext
        // is left out here, although it does get the mouse listener below.
        FocusHandler fh = new FocusHandler(this);
        comp.jiftex1.addFocusListener(fh);
        comp.jiftex2.addFocusListener(fh);
        comp.mrgtext.addFocusListener(fh);
        comp.mrttext.addFocusListener(fh);

        // A single DalsalioMouseListener serves five components, including jiftext.
        DalsalioMouseListener gml = new DalsalioMouseListener(comp);
        comp.mrgtext.addMouseListener(gml);
        comp.mrttext.addMouseListener(gml);
        comp.jiftext.addMouseListener(gml);
        comp.jiftex1.addMouseListener(gml);
        comp.jiftex2.addMouseListener(gml);

        // Copy, cut and paste use the platform's menu shortcut mask, so they follow the platform's
        // usual clipboard modifier. The false argument makes each stroke match a key press, not a
        // release.
        KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false);
        KeyStroke cut = KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit
                .getDefaultToolkit().getMenuShortcutKeyMask(), false);
        KeyStroke paste = KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit
                .getDefaultToolkit().getMenuShortcutKeyMask(), false);
        // Enter and the editing keys below carry no modifier. They therefore replace the plain-key
        // behaviour of the components that receive this keymap.
        KeyStroke KSenter = KeyStroke
                .getKeyStroke(KeyEvent.VK_ENTER, 0, false);

        KeyStroke KSbs = KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0, false);
        KeyStroke KSdel = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false);
        KeyStroke KSleft = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0, false);
        KeyStroke KSright = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0, false);
        // Unlike the clipboard strokes, these two use CTRL_DOWN_MASK directly, so they are bound
        // to the Control key on every platform, whatever the menu shortcut key is.
        KeyStroke KShomeSel = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
                InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke KSendSel = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
                InputEvent.CTRL_DOWN_MASK, false);

        // The new keymap takes jiftext's current keymap as its parent. Strokes not bound in the
        // child fall through to the parent, so jiftext keeps its other default key behaviour.
        Keymap parent1 = comp.jiftext.getKeymap();
        Keymap childKeymap1 = JTextComponent.addKeymap(decode(-3419, -24690),
                parent1);

        // Only the three clipboard strokes are overridden for jiftext. It does not get the Enter,
        // delete, arrow or selection actions.
        childKeymap1.addActionForKeyStroke(copy, new ClipboardCopyAction(this));
        childKeymap1.addActionForKeyStroke(cut, new ClipboardCutAction(this));
        childKeymap1
                .addActionForKeyStroke(paste, new ClipboardPasteAction(this));

        // Until this call the child keymap has no effect; setKeymap makes it the map jiftext uses
        // to resolve keys.
        comp.jiftext.setKeymap(childKeymap1);

        // The parent here is jiftex1's current keymap. The resulting child is then shared by three
        // other components as well.
        Keymap parent = comp.jiftex1.getKeymap();
        Keymap childKeymap = JTextComponent.addKeymap(decode(-3543, 11053),
                parent);

        // These actions are bound to the same KeyStroke objects as above, but jiftex1 and the
        // components below get field-level versions instead of the ClipboardCopy, Cut and Paste
        // actions.
        childKeymap.addActionForKeyStroke(copy, new FieldCopyAction(this));
        childKeymap.addActionForKeyStroke(cut, new CutAction(this));
        childKeymap.addActionForKeyStroke(paste, new PasteAction(this));
        childKeymap.addActionForKeyStroke(KSenter, new EnterAction(this));
        // Backspace, Delete and the plain arrow keys are taken over by actions built with this
        // object, so the text component's default handling of these keys no longer applies to
        // them.
        childKeymap.addActionForKeyStroke(KSbs, new BackSpaceAction(this));
        childKeymap.addActionForKeyStroke(KSdel, new DalsalioInitDeleteAction(this));
        childKeymap.addActionForKeyStroke(KSleft, new DalsalioInitLeftAction(this));
        childKeymap.addActionForKeyStroke(KSright, new DalsalioInitRightAction(this));
        // Control with Left or Right runs the selection actions instead of the normal word-wise
        // cursor movement.
        childKeymap.addActionForKeyStroke(KShomeSel, new SelectLeftAction(this));
        childKeymap.addActionForKeyStroke(KSendSel, new SelectRightAction(this));

        // All four components share one Keymap instance. A binding added to childKeymap later
        // would change their key handling together, and their own previous keymaps are no longer
        // consulted.
        comp.jiftex1.setKeymap(childKeymap);
        comp.jiftex2.setKeymap(childKeymap);
        comp.mrgtext.setKeymap(childKeymap);
        comp.mrttext.setKeymap(childKeymap);

        // Runs only when comp.OSName starts with a particular table prefix. Any exception from
        // creating or registering the adapter is printed to standard error and swallowed, so
        // startup carries on without it.
        if (comp.OSName.startsWith(decode(-3435, 15585))) {
            try {
                OSXAdapter midis = new OSXAdapter(comp);
                midis.registerMacOSXApplication(comp);
            } catch (Exception ex) {
                // The message text comes from the table; the stack trace follows it on standard
                // error.
                System.err.println(decode(-3565, -8530));
                ex.printStackTrace();
            }
        }

        Object dict;

        // A second, separate OS-prefix check. Inside it, comp.XFILEOn can only be switched on;
        // nothing here switches it off.
        if (comp.OSName.startsWith(decode(-3385, -546))) {
            // Locates the directory the class was loaded from: the code-source location of the jar
            // or classes folder, turned into a File.
            File justpartsCL = new File(DalsalioInit.class.getProtectionDomain().getCodeSource().getLocation().getPath());
            File justparts = null;
            if (justpartsCL != null) {
                // getParent moves up from the jar or folder to the directory that contains it.
                // replaceAll treats its first argument as a regular expression, and every match in
                // the path is replaced by a single space.
                String justpartsS = new StringBuffer(justpartsCL.getParent())
                        .toString().replaceAll(decode(-3484, 31382), " ");
                justparts = new File(justpartsS);
            }

            if (justparts != null) {
                dict = null;
                // File.list returns null when the path is not a readable directory, which is why
                // the result is checked before the loop. XFileNameFilter decides which names come
                // back at all.
                String[] listOfFighters = justparts
                        .list(new XFileNameFilter(this));
                if (listOfFighters != null) {
                    // The names are compared in lowercase. The first one that starts with the
                    // table prefix sets XFILEOn and ends the loop, so later names are not
                    // examined.
                    for (String listOfFighter : listOfFighters) {
                        String lowcs = listOfFighter.toLowerCase();
                        try {
                            if (lowcs.startsWith(decode(-3522, -18155))) {
                                comp.XFILEOn = true;
                                break;
                            }
                        } catch (Exception e) {
                            throw e;
                        }

                    }
                }
            }
        }

        // Sets comp.curr_Act last, after all wiring, so it holds a table value once runInit
        // returns.
        comp.curr_Act = decode(-3483, -23270);
    }

    /**
     * Reads one stored binding per menu item and six single-character bindings. Items whose lookup
     * yields no binding keep whatever accelerator they already had, because setMIshortcut returns
     * before touching them.
     */
    public void setShortcuts() {
        // Each label is a table string. setMIshortcut appends a fixed suffix to form the actual
        // lookup key.
        setMIshortcut(comp.fileFirOpen, decode(-3478, 31363));
        setMIshortcut(comp.fileCompare, decode(-3341, 20646));
        setMIshortcut(comp.fileDirOpen, decode(-3459, -14123));
        setMIshortcut(comp.fileDirCompare, decode(-3480, -19762));
        setMIshortcut(comp.fileSwap, decode(-3532, 32213));
        setMIshortcut(comp.fileSave1AS, decode(-3569, -22791));
        setMIshortcut(comp.fileSave2AS, decode(-3479, 14081));
        setMIshortcut(comp.fileSave, decode(-3559, 4127));
        setMIshortcut(comp.eA, decode(-3399, 15092));
        setMIshortcut(comp.eB, decode(-3575, -5007));
        setMIshortcut(comp.eC, decode(-3349, 8876));
        setMIshortcut(comp.eD, decode(-3346, -20335));
        setMIshortcut(comp.fileSaveRCS, decode(-3539, -19429));
        setMIshortcut(comp.fileSaveHTML, decode(-3489, -5476));
        setMIshortcut(comp.filePrint, decode(-3367, -31808));
        setMIshortcut(comp.fJ, decode(-3457, 8923));
        setMIshortcut(comp.fileExit, decode(-3376, 9374));
        setMIshortcut(comp.fileOMerg, decode(-3398, -30801));
        setMIshortcut(comp.fileMerge, decode(-3552, -3120));
        setMIshortcut(comp.fileOSMerg, decode(-3578, 1657));
        setMIshortcut(comp.fileSMerge, decode(-3464, 7324));
        setMIshortcut(comp.mergOcvs, decode(-3416, -8227));
        setMIshortcut(comp.mergOsav, decode(-3371, -13138));
        setMIshortcut(comp.fileSaveMerg, decode(-3363, 7582));

        // Edit-menu accelerators use the same lookup and parsing as the file items.
        setMIshortcut(comp.editUndo, decode(-3453, 32194));
        setMIshortcut(comp.editRedo, decode(-3423, 8710));
        setMIshortcut(comp.editCut, decode(-3545, -22405));
        setMIshortcut(comp.editCopy, decode(-3503, -24172));
        setMIshortcut(comp.editPaste, decode(-3342, 16773));
        setMIshortcut(comp.editMark, decode(-3535, 13958));
        setMIshortcut(comp.editFlip, decode(-3490, 1166));

        setMIshortcut(comp.editRep1, decode(-3438, -4667));
        setMIshortcut(comp.editRep2, decode(-3335, 11150));
        setMIshortcut(comp.e3, decode(-3441, -15421));
        setMIshortcut(comp.e4, decode(-3500, 12245));

        // Selection and help items follow the same pattern; only the label differs between calls.
        setMIshortcut(comp.editSelt, decode(-3536, 13336));
        setMIshortcut(comp.editSel1, decode(-3405, 370));
        setMIshortcut(comp.editSel2, decode(-3476, 7284));

        setMIshortcut(comp.helpContents, decode(-3583, -25409));
        setMIshortcut(comp.helpIndex, decode(-3579, -11736));

        // Options items each get their own label, so each accelerator can be configured
        // independently.
        setMIshortcut(comp.optsIgno, decode(-3424, -4517));
        setMIshortcut(comp.optsShow, decode(-3334, 19166));
        setMIshortcut(comp.optsFoco, decode(-3425, 30987));
        setMIshortcut(comp.optsFsho, decode(-3378, 3010));

        setMIshortcut(comp.optsBifo, decode(-3472, -31536));
        setMIshortcut(comp.optsFont, decode(-3381, 10868));
        setMIshortcut(comp.optsColo, decode(-3340, -18200));

        // fh sits between option items here, although in runInit it was wired in a later group;
        // the order of these calls does not matter.
        setMIshortcut(comp.fh, decode(-3417, -25002));
        setMIshortcut(comp.optsStyl, decode(-3573, 29330));
        setMIshortcut(comp.optsWrit, decode(-3563, 29013));

        setMIshortcut(comp.optsEnco, decode(-3494, -15151));
        setMIshortcut(comp.optsFtyp, decode(-3413, 12824));
        setMIshortcut(comp.fm, decode(-3496, -15419));

        setMIshortcut(comp.fn, decode(-3348, 8497));
        setMIshortcut(comp.fo, decode(-3467, -25517));
        setMIshortcut(comp.fp, decode(-3443, 2652));

        // Each setMIshortcut call is independent: one failing lookup or parse only skips that one
        // item.
        setMIshortcut(comp.fy, decode(-3401, 11075));
        setMIshortcut(comp.fileSavSet, decode(-3337, 25412));

        setMIshortcut(comp.fz, decode(-3347, 14262));
        setMIshortcut(comp.fA, decode(-3395, 2452));
        setMIshortcut(comp.viewRelo, decode(-3353, -11910));
        setMIshortcut(comp.viewGoUp, decode(-3528, 9516));
        setMIshortcut(comp.viewRefr, decode(-3486, -18961));
        setMIshortcut(comp.viewTops, decode(-3442, 9640));
        setMIshortcut(comp.togeButton, decode(-3445, -9210));
        setMIshortcut(comp.viewHori, decode(-3331, -32720));
        setMIshortcut(comp.viewToge, decode(-3386, -10534));
        // Tool items get their accelerators through the same setMIshortcut path.
        setMIshortcut(comp.toolFind, decode(-3390, 22559));
        setMIshortcut(comp.fL, decode(-3576, 21663));
        setMIshortcut(comp.toolPdif, decode(-3521, 8620));
        setMIshortcut(comp.toolNdif, decode(-3351, -3060));
        setMIshortcut(comp.toolPatt, decode(-3481, 16902));
        setMIshortcut(comp.toolCatt, decode(-3383, -7505));
        setMIshortcut(comp.toolNatt, decode(-3462, 5871));
        setMIshortcut(comp.fP, decode(-3564, -5819));
        setMIshortcut(comp.fQ, decode(-3422, -8747));
        setMIshortcut(comp.fR, decode(-3460, -6928));
        setMIshortcut(comp.fS, decode(-3499, 3650));
        // fV to f1 close the menu-item list. Their listeners were attached in runInit.
        setMIshortcut(comp.fV, decode(-3407, 15071));
        setMIshortcut(comp.fW, decode(-3540, -24148));
        setMIshortcut(comp.fX, decode(-3384, 377));
        setMIshortcut(comp.fY, decode(-3558, 29810));
        setMIshortcut(comp.fZ, decode(-3454, -13755));
        setMIshortcut(comp.f0, decode(-3495, -10935));
        setMIshortcut(comp.f1, decode(-3396, 20432));

        // The index chooses which of comp.aQ to comp.aV receives the character. Index 0 stores
        // into aQ and index 5 into aV.
        setBDshortcut(0, decode(-3582, -22902));
        setBDshortcut(1, decode(-3488, -12547));
        setBDshortcut(2, decode(-3477, -10736));
        setBDshortcut(3, decode(-3421, -22444));
        setBDshortcut(4, decode(-3357, -16836));
        setBDshortcut(5, decode(-3567, 2782));

    }

    /**
     * Builds the lookup key as label plus a table suffix and asks ScBu.gsbGet for it. A result
     * equal to the query itself is taken to mean that no binding is stored, and the item is left
     * alone. Otherwise the result goes to _addKeyBinding.
     */
    public void setMIshortcut(JMenuItem mi, String label) {
        String query = label + decode(-3361, 18586);
        String b2 = ScBu.gsbGet(query, comp);
        if (b2.equals(query)) {
            b2 = null;
        }
        if (b2 == null) {
            return;
        }
        _addKeyBinding(b2, mi);
    }

    /**
     * Uses the same lookup and "no binding" rule as setMIshortcut, but stores a single character
     * in comp instead of setting an accelerator. It uses a different suffix, so these keys do not
     * collide with the menu-item keys.
     */
    public void setBDshortcut(int i, String label) {
        String query = label + decode(-3394, -9854);
        String b2 = ScBu.gsbGet(query, comp);
        if (b2.equals(query)) {
            b2 = null;
        }
        if (b2 == null) {
            return;
        }
        // Only indices 0 to 5 are handled; any other index does the lookup but stores nothing.
        switch (i) {
            case 0:
                // Takes the third character of the bound text. For a value written as "C+Z", that
                // is 'Z'. The stored text must have at least three characters, or charAt throws.
                comp.aQ = b2.charAt(2);
                break;
            case 1:
                comp.aR = b2.charAt(2);
                break;
            case 2:
                comp.aS = b2.charAt(2);
                break;
            case 3:
                comp.aT = b2.charAt(2);
                break;
            case 4:
                comp.aU = b2.charAt(2);
                break;
            case 5:
                comp.aV = b2.charAt(2);
                break;
        }
    }

    /**
     * Splits the binding on whitespace and parses each token in turn. If any token fails to parse,
     * the method returns and the accelerator is left unchanged. Otherwise the accelerator becomes
     * the keystroke of the last token. For example, "C+A C+B" sets only the stroke for "C+B". A
     * binding with no tokens leaves ks null, and the accelerator is set to null.
     */
    public void _addKeyBinding(String binding, JMenuItem cmp) {
        String keyStrings = null;
        KeyStroke ks = null;
        StringTokenizer tokenizer = new StringTokenizer(binding);
        while (tokenizer.hasMoreTokens()) {
            String keyString = tokenizer.nextToken();
            // keyStrings collects the tokens joined by single spaces.
            keyStrings = (keyStrings == null) ? keyString : keyStrings + " "
                    + keyString;
            ks = _parseKey(keyString);
            // An early return here means a bad token anywhere in the binding blocks the whole
            // binding, even tokens that parsed successfully before it.
            if (ks == null) {
                return;
            }
        }
        cmp.setAccelerator(ks);
    }

    /**
     * Parses one token of the form modifiers, '+', key, such as "CS+Q" for menu key plus Shift
     * plus Q. Modifier letters are matched case-insensitively. Returns null for a null token, for
     * an empty key part after the '+', and for a key name with no matching KeyEvent constant.
     * Errors are printed to standard error together with the token.
     */
    public KeyStroke _parseKey(String key) {

        if (key == null) {
            return null;
        }
        // With no '+' in the token, inx is -1, so no modifiers are read. substring(0) below then
        // keeps the whole token as the key part.
        int inx = key.indexOf('+');

        int modifiers = 0;

        if (inx != -1) {
            for (int i = 0; i < inx; i++) {
                switch (Character.toUpperCase(key.charAt(i))) {
                    // 'C' maps to the platform's menu shortcut mask, not to a fixed Control mask.
                    // Letters other than C, A and S in front of the '+' are ignored.
                    case 'C':
                        modifiers |= Toolkit.getDefaultToolkit()
                                .getMenuShortcutKeyMask();
                        break;
                    case 'A':
                        modifiers |= InputEvent.ALT_DOWN_MASK;
                        break;
                    case 'S':
                        modifiers |= InputEvent.SHIFT_DOWN_MASK;
                        break;
                }
            }
        }
        // Everything after the first '+' is the key part. For "A+" it is empty, and the next check
        // rejects the token.
        String keyCode = key.substring(inx + 1);
        if (keyCode.length() == 0) {
            System.err.println(decode(-3403, 27732) + key);
            return null;
        }
        char ch = keyCode.charAt(0);

        // A single non-lowercase character is passed as a char. Java widens it to int and so calls
        // getKeyStroke(int keyCode, int modifiers). This works because uppercase letters and
        // digits share their codes with KeyEvent constants; for example, 'S' is 83, the same as
        // VK_S. Other characters are used as raw key codes in the same way.
        if (keyCode.length() == 1 && !Character.isLowerCase(ch)) {
            return KeyStroke.getKeyStroke(ch, modifiers);
        } else if (keyCode.equals(decode(-3369, 18905))) {
            return KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, modifiers);
        }

        // Only a single lowercase letter is uppercased, so "q" is then found by the same field
        // name as "Q". Longer key names keep their case, and the field lookup below is
        // case-sensitive.
        if (keyCode.length() == 1 && Character.isLowerCase(ch)) {
            keyCode = keyCode.toUpperCase();
        }
        int keyEvent;
        try {
            // Looks up a public static field of KeyEvent by name, formed by joining a table prefix
            // with the key part, and reads its int value. getInt(null) works because the field is
            // static.
            keyEvent = KeyEvent.class.getField(decode(-3452, -9784).concat(keyCode))
                    .getInt(null);
        } catch (Exception e) {
            // Any reflection failure, such as an unknown field name, ends here: the message and
            // token are printed, and null makes the caller drop the whole binding.
            System.err.println(decode(-3561, 28319) + key);
            return null;
        }
        return KeyStroke.getKeyStroke(keyEvent, modifiers);
    }

    /**
     * Package-level static accessor that returns the comp held by the given init object. It lets
     * the action and handler objects built with this class reach comp.
     */
    static DalsalioComp getComp(DalsalioInit init) {
        return init.comp;
    }

    // Unmasks an entry of the string table on first use and caches it.
    private static String decode(int id, int seed) {
        // Turns the id into a table index by XOR-ing it with a fixed constant and keeping the low
        // 16 bits. Ids that differ give different indices, so each call site selects one specific
        // entry.
        int index = (id ^ 0xfffff2b9) & 0xffff;
        // Unmasking happens only on the first request for an index. Later calls return the cached
        // string and ignore their seed, so the seed passed the first time decides the result.
        if (decodedCache[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int key;
            // The low byte of the entry's first character selects a per-entry base key from this
            // table. That first character is itself unmasked in the loop below like every other
            // character.
            switch (chars[0] & 0xff) {
                case 0:
                    key = 178;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 152;
                    break;
                case 4:
                    key = 238;
                    break;
                case 5:
                    key = 102;
                    break;
                case 6:
                    key = 21;
                    break;
                case 7:
                    key = 113;
                    break;
                case 8:
                    key = 143;
                    break;
                case 9:
                    key = 67;
                    break;
                case 10:
                    key = 10;
                    break;
                case 11:
                    key = 232;
                    break;
                case 12:
                    key = 43;
                    break;
                case 13:
                    key = 249;
                    break;
                case 14:
                    key = 188;
                    break;
                case 15:
                    key = 94;
                    break;
                case 16:
                    key = 162;
                    break;
                case 17:
                    key = 68;
                    break;
                case 18:
                    key = 223;
                    break;
                case 19:
                    key = 25;
                    break;
                case 20:
                    key = 41;
                    break;
                case 21:
                    key = 203;
                    break;
                case 22:
                    key = 83;
                    break;
                case 23:
                    key = 181;
                    break;
                case 24:
                    key = 19;
                    break;
                case 25:
                    key = 53;
                    break;
                case 26:
                    key = 59;
                    break;
                case 27:
                    key = 242;
                    break;
                case 28:
                    key = 151;
                    break;
                case 29:
                    key = 234;
                    break;
                case 30:
                    key = 209;
                    break;
                case 31:
                    key = 126;
                    break;
                case 32:
                    key = 148;
                    break;
                case 33:
                    key = 217;
                    break;
                case 34:
                    key = 73;
                    break;
                case 35:
                    key = 55;
                    break;
                case 36:
                    key = 61;
                    break;
                case 37:
                    key = 185;
                    break;
                case 38:
                    key = 99;
                    break;
                case 39:
                    key = 233;
                    break;
                case 40:
                    key = 12;
                    break;
                case 41:
                    key = 214;
                    break;
                case 42:
                    key = 154;
                    break;
                case 43:
                    key = 78;
                    break;
                case 44:
                    key = 212;
                    break;
                case 45:
                    key = 29;
                    break;
                case 46:
                    key = 241;
                    break;
                case 47:
                    key = 235;
                    break;
                case 48:
                    key = 129;
                    break;
                case 49:
                    key = 76;
                    break;
                case 50:
                    key = 157;
                    break;
                case 51:
                    key = 98;
                    break;
                case 52:
                    key = 144;
                    break;
                case 53:
                    key = 36;
                    break;
                case 54:
                    key = 199;
                    break;
                case 55:
                    key = 71;
                    break;
                case 56:
                    key = 136;
                    break;
                case 57:
                    key = 38;
                    break;
                case 58:
                    key = 107;
                    break;
                case 59:
                    key = 236;
                    break;
                case 60:
                    key = 51;
                    break;
                case 61:
                    key = 65;
                    break;
                case 62:
                    key = 130;
                    break;
                case 63:
                    key = 52;
                    break;
                case 64:
                    key = 60;
                    break;
                case 65:
                    key = 153;
                    break;
                case 66:
                    key = 14;
                    break;
                case 67:
                    key = 81;
                    break;
                case 68:
                    key = 125;
                    break;
                case 69:
                    key = 240;
                    break;
                case 70:
                    key = 170;
                    break;
                case 71:
                    key = 165;
                    break;
                case 72:
                    key = 246;
                    break;
                case 73:
                    key = 89;
                    break;
                case 74:
                    key = 35;
                    break;
                case 75:
                    key = 111;
                    break;
                case 76:
                    key = 176;
                    break;
                case 77:
                    key = 200;
                    break;
                case 78:
                    key = 228;
                    break;
                case 79:
                    key = 90;
                    break;
                case 80:
                    key = 87;
                    break;
                case 81:
                    key = 3;
                    break;
                case 82:
                    key = 204;
                    break;
                case 83:
                    key = 146;
                    break;
                case 84:
                    key = 225;
                    break;
                case 85:
                    key = 69;
                    break;
                case 86:
                    key = 47;
                    break;
                case 87:
                    key = 106;
                    break;
                case 88:
                    key = 103;
                    break;
                case 89:
                    key = 17;
                    break;
                case 90:
                    key = 169;
                    break;
                case 91:
                    key = 251;
                    break;
                case 92:
                    key = 74;
                    break;
                case 93:
                    key = 139;
                    break;
                case 94:
                    key = 167;
                    break;
                case 95:
                    key = 156;
                    break;
                case 96:
                    key = 135;
                    break;
                case 97:
                    key = 210;
                    break;
                case 98:
                    key = 138;
                    break;
                case 99:
                    key = 114;
                    break;
                case 100:
                    key = 15;
                    break;
                case 101:
                    key = 134;
                    break;
                case 102:
                    key = 123;
                    break;
                case 103:
                    key = 211;
                    break;
                case 104:
                    key = 247;
                    break;
                case 105:
                    key = 88;
                    break;
                case 106:
                    key = 248;
                    break;
                case 107:
                    key = 79;
                    break;
                case 108:
                    key = 133;
                    break;
                case 109:
                    key = 174;
                    break;
                case 110:
                    key = 219;
                    break;
                case 111:
                    key = 195;
                    break;
                case 112:
                    key = 56;
                    break;
                case 113:
                    key = 180;
                    break;
                case 114:
                    key = 237;
                    break;
                case 115:
                    key = 62;
                    break;
                case 116:
                    key = 150;
                    break;
                case 117:
                    key = 226;
                    break;
                case 118:
                    key = 122;
                    break;
                case 119:
                    key = 97;
                    break;
                case 120:
                    key = 164;
                    break;
                case 121:
                    key = 63;
                    break;
                case 122:
                    key = 31;
                    break;
                case 123:
                    key = 159;
                    break;
                case 124:
                    key = 30;
                    break;
                case 125:
                    key = 142;
                    break;
                case 126:
                    key = 22;
                    break;
                case 127:
                    key = 201;
                    break;
                case 128:
                    key = 44;
                    break;
                case 129:
                    key = 239;
                    break;
                case 130:
                    key = 20;
                    break;
                case 131:
                    key = 1;
                    break;
                case 132:
                    key = 28;
                    break;
                case 133:
                    key = 196;
                    break;
                case 134:
                    key = 221;
                    break;
                case 135:
                    key = 245;
                    break;
                case 136:
                    key = 183;
                    break;
                case 137:
                    key = 207;
                    break;
                case 138:
                    key = 66;
                    break;
                case 139:
                    key = 172;
                    break;
                case 140:
                    key = 171;
                    break;
                case 141:
                    key = 155;
                    break;
                case 142:
                    key = 252;
                    break;
                case 143:
                    key = 215;
                    break;
                case 144:
                    key = 131;
                    break;
                case 145:
                    key = 227;
                    break;
                case 146:
                    key = 84;
                    break;
                case 147:
                    key = 2;
                    break;
                case 148:
                    key = 128;
                    break;
                case 149:
                    key = 205;
                    break;
                case 150:
                    key = 193;
                    break;
                case 151:
                    key = 197;
                    break;
                case 152:
                    key = 49;
                    break;
                case 153:
                    key = 216;
                    break;
                case 154:
                    key = 230;
                    break;
                case 155:
                    key = 104;
                    break;
                case 156:
                    key = 254;
                    break;
                case 157:
                    key = 117;
                    break;
                case 158:
                    key = 54;
                    break;
                case 159:
                    key = 145;
                    break;
                case 160:
                    key = 120;
                    break;
                case 161:
                    key = 115;
                    break;
                case 162:
                    key = 231;
                    break;
                case 163:
                    key = 72;
                    break;
                case 164:
                    key = 243;
                    break;
                case 165:
                    key = 194;
                    break;
                case 166:
                    key = 119;
                    break;
                case 167:
                    key = 213;
                    break;
                case 168:
                    key = 0;
                    break;
                case 169:
                    key = 202;
                    break;
                case 170:
                    key = 37;
                    break;
                case 171:
                    key = 250;
                    break;
                case 172:
                    key = 160;
                    break;
                case 173:
                    key = 85;
                    break;
                case 174:
                    key = 229;
                    break;
                case 175:
                    key = 32;
                    break;
                case 176:
                    key = 224;
                    break;
                case 177:
                    key = 127;
                    break;
                case 178:
                    key = 116;
                    break;
                case 179:
                    key = 186;
                    break;
                case 180:
                    key = 46;
                    break;
                case 181:
                    key = 173;
                    break;
                case 182:
                    key = 86;
                    break;
                case 183:
                    key = 124;
                    break;
                case 184:
                    key = 57;
                    break;
                case 185:
                    key = 91;
                    break;
                case 186:
                    key = 16;
                    break;
                case 187:
                    key = 24;
                    break;
                case 188:
                    key = 95;
                    break;
                case 189:
                    key = 161;
                    break;
                case 190:
                    key = 191;
                    break;
                case 191:
                    key = 147;
                    break;
                case 192:
                    key = 105;
                    break;
                case 193:
                    key = 80;
                    break;
                case 194:
                    key = 198;
                    break;
                case 195:
                    key = 70;
                    break;
                case 196:
                    key = 82;
                    break;
                case 197:
                    key = 93;
                    break;
                case 198:
                    key = 42;
                    break;
                case 199:
                    key = 13;
                    break;
                case 200:
                    key = 149;
                    break;
                case 201:
                    key = 45;
                    break;
                case 202:
                    key = 158;
                    break;
                case 203:
                    key = 6;
                    break;
                case 204:
                    key = 27;
                    break;
                case 205:
                    key = 166;
                    break;
                case 206:
                    key = 140;
                    break;
                case 207:
                    key = 23;
                    break;
                case 208:
                    key = 218;
                    break;
                case 209:
                    key = 182;
                    break;
                case 210:
                    key = 4;
                    break;
                case 211:
                    key = 18;
                    break;
                case 212:
                    key = 121;
                    break;
                case 213:
                    key = 112;
                    break;
                case 214:
                    key = 11;
                    break;
                case 215:
                    key = 64;
                    break;
                case 216:
                    key = 141;
                    break;
                case 217:
                    key = 77;
                    break;
                case 218:
                    key = 9;
                    break;
                case 219:
                    key = 118;
                    break;
                case 220:
                    key = 184;
                    break;
                case 221:
                    key = 222;
                    break;
                case 222:
                    key = 253;
                    break;
                case 223:
                    key = 255;
                    break;
                case 224:
                    key = 48;
                    break;
                case 225:
                    key = 208;
                    break;
                case 226:
                    key = 40;
                    break;
                case 227:
                    key = 96;
                    break;
                case 228:
                    key = 50;
                    break;
                case 229:
                    key = 58;
                    break;
                case 230:
                    key = 110;
                    break;
                case 231:
                    key = 192;
                    break;
                case 232:
                    key = 39;
                    break;
                case 233:
                    key = 163;
                    break;
                case 234:
                    key = 179;
                    break;
                case 235:
                    key = 75;
                    break;
                case 236:
                    key = 5;
                    break;
                case 237:
                    key = 244;
                    break;
                case 238:
                    key = 168;
                    break;
                case 239:
                    key = 132;
                    break;
                case 240:
                    key = 137;
                    break;
                case 241:
                    key = 26;
                    break;
                case 242:
                    key = 8;
                    break;
                case 243:
                    key = 108;
                    break;
                case 244:
                    key = 100;
                    break;
                case 245:
                    key = 177;
                    break;
                case 246:
                    key = 187;
                    break;
                case 247:
                    key = 109;
                    break;
                case 248:
                    key = 175;
                    break;
                case 249:
                    key = 190;
                    break;
                case 250:
                    key = 7;
                    break;
                case 251:
                    key = 220;
                    break;
                case 252:
                    key = 189;
                    break;
                case 253:
                    key = 33;
                    break;
                case 254:
                    key = 206;
                    break;
                // Reached only for 255, because the switch value is masked to 0 to 255 and the
                // cases cover 0 to 254.
                default:
                    key = 92;
                    break;
            }
            // The even-position key is the low byte of the seed minus the base key, wrapped into 0
            // to 255. For seed 0x1234 and base key 40, it is 52 minus 40, which is 12.
            int evenKey = (seed & 0xff) - key;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd-position key uses the seed's second byte. For seed 0x1234 that byte is 18,
            // and 18 minus 40 is -22, which wraps to 234.
            int oddKey = ((seed & 0xffff) >>> 8) - key;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Characters at even and odd positions use two independent running keys. Each key only
            // ever changes its own half of the string.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // After each character the key is rotated right by 3 within 8 bits and XOR-ed
                    // with the just-unmasked character; for example, 0x96 rotates to 0xD2. Because
                    // the key never exceeds 8 bits, only the low byte of each character is
                    // changed. Because the key depends on the characters already unmasked, one
                    // wrong character breaks every later one on the same half.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning gives equal results a single shared instance, so later comparisons with ==
            // against another interned string of the same text also hold.
            decodedCache[index] = new String(chars).intern();
        }
        // Every caller receives the same instance for a given index.
        return decodedCache[index];
    }

    /**
     * Table entries still carrying the per-entry mask that decode removes. It is filled only by
     * the static initializer.
     */
    private static final String[] encodedStrings;
    /**
     * One slot per table entry, indexed the same way as encodedStrings. A null slot means the
     * entry has not been unmasked yet.
     */
    private static final String[] decodedCache;

    // Splits the packed blocks into length-prefixed chunks and unmasks each chunk.
    static {
        // The table has 238 slots. count advances once per chunk across both packed blocks, so the
        // two blocks together must yield no more than 238 chunks.
        String[] strings = new String[238];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk of each block has a fixed length of 8. Each later chunk takes its length
        // from the character just before it.
        int chunkLength = 8;
        int pos = -1;
        // The first block uses key 115 and the second uses 7, so the same characters decode
        // differently depending on their block.
        int blockKey = 115;
        boolean secondBlock = false;
        while (true) {
            // pos points at a length character, or at -1 before the first chunk. The increment
            // steps past it to the chunk's first character.
            pos++;
            // Copies exactly chunkLength characters starting at pos. The last chunk must end
            // inside the packed text, or substring throws.
            char[] chunk = packed.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                // The mask cycles through seven values by position within the chunk. The cycle
                // restarts at 0 for every chunk.
                switch (j % 7) {
                    case 0:
                        mask = 43;
                        break;
                    case 1:
                        mask = 23;
                        break;
                    case 2:
                        mask = 24;
                        break;
                    case 3:
                        mask = 97;
                        break;
                    case 4:
                        mask = 67;
                        break;
                    case 5:
                        mask = 76;
                        break;
                    default:
                        mask = 36;
                        break;
                }
                // Each character is XOR-ed with the block key combined with the position mask. For
                // the first block at position 0, that is 115 XOR 43, which is 88.
                chunk[j] = (char) (chunk[j] ^ (blockKey ^ mask));
                j++;
            } while (j < chunk.length);
            // The result is still masked for decode; this step removes only the block layer.
            strings[count++] = new String(chunk).intern();
            // After this, pos points at the next chunk's length character, or at or past the end
            // of the block.
            pos += chunkLength;
            // A length character exists, so read it and loop. The next pass increments pos past it
            // before copying.
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // When the second block is exhausted the loop stops. The first block's end instead
            // switches to the second block.
            if (secondBlock) {
                break;
            }
            // Resets position, first-chunk length and key for the second packed block. count is
            // not reset, so its chunks follow the first block's chunks in the table.
            secondBlock = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = 8;
            pos = -1;
            blockKey = 7;
        }
        // The table is published only after both blocks are unpacked. decode can only run once
        // class initialization has finished.
        encodedStrings = strings;
        // Starts with every slot null, so each entry is unmasked lazily on its first request in
        // decode.
        decodedCache = new String[238];
    }

}
