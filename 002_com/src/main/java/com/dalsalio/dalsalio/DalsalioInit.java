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

public class DalsalioInit {

    private DalsalioComp comp;

    public DalsalioInit(DalsalioComp comp) {
        this.comp = comp;
    }

    public void runInit() {
        comp.lAction = new DalsalioAction(comp);
        DalsalioDropAction dropAction = new DalsalioDropAction(comp);

        SynchHor synchHor = new SynchHor(comp);
        comp.a9.addAdjustmentListener(synchHor);
        comp.bd.addActionListener(dropAction);
        comp.f7.addActionListener(dropAction);
        comp.bd.setActionCommand(decode(-3555, -7330));
        comp.f7.setActionCommand(decode(-3492, 25508));

        comp.f8.addActionListener(dropAction);
        comp.f9.addActionListener(dropAction);
        comp.f8.setActionCommand(decode(-3382, -20106));
        comp.f9.setActionCommand(decode(-3541, 18433));

        comp.eo.addActionListener(comp.lAction);
        comp.eo.setActionCommand(decode(-3525, 28366));
        comp.f3.addActionListener(comp.lAction);
        comp.f3.setActionCommand(decode(-3406, 10603));
        comp.f4.addActionListener(comp.lAction);
        comp.f4.setActionCommand(decode(-3365, 11656));
        comp.f5.addActionListener(comp.lAction);
        comp.f5.setActionCommand(decode(-3420, -31381));
        comp.f6.addActionListener(comp.lAction);
        comp.f6.setActionCommand(decode(-3431, -14416));
        comp.ep.addActionListener(comp.lAction);
        comp.ep.setActionCommand(decode(-3412, 12336));
        comp.es.addActionListener(comp.lAction);
        comp.es.setActionCommand(decode(-3566, 23485));
        comp.et.addActionListener(comp.lAction);
        comp.et.setActionCommand(decode(-3458, 10787));
        comp.f_.addActionListener(comp.lAction);
        comp.f_.setActionCommand(decode(-3440, 7205));
        comp.eu.addActionListener(comp.lAction);
        comp.eu.setActionCommand(decode(-3408, 7419));
        comp.ev.addActionListener(comp.lAction);
        comp.ev.setActionCommand(decode(-3491, 11040));
        comp.ga.addActionListener(comp.lAction);
        comp.ga.setActionCommand(decode(-3523, 26907));

        comp.eq.addActionListener(comp.lAction);
        comp.eq.setActionCommand(decode(-3475, 12761));
        comp.er.addActionListener(comp.lAction);
        comp.er.setActionCommand(decode(-3362, 5452));

        comp.fF.addActionListener(comp.lAction);
        comp.fF.setActionCommand(decode(-3448, 20112));

        comp.ew.addActionListener(comp.lAction);
        comp.ew.setActionCommand(decode(-3444, -32160));
        comp.ex.addActionListener(comp.lAction);
        comp.ex.setActionCommand(decode(-3377, 32559));
        comp.ey.addActionListener(comp.lAction);
        comp.ey.setActionCommand(decode(-3380, -16547));
        comp.ez.addActionListener(comp.lAction);
        comp.ez.setActionCommand(decode(-3529, -17209));
        comp.eA.addActionListener(comp.lAction);
        comp.eA.setActionCommand(decode(-3355, -14990));
        comp.eB.addActionListener(comp.lAction);
        comp.eB.setActionCommand(decode(-3449, -27385));
        comp.eC.addActionListener(comp.lAction);
        comp.eC.setActionCommand(decode(-3436, 22801));
        comp.eD.addActionListener(comp.lAction);
        comp.eD.setActionCommand(decode(-3447, 8903));
        comp.gb.addActionListener(comp.lAction);
        comp.gb.setActionCommand(decode(-3527, -10403));
        comp.bf.addActionListener(comp.lAction);
        comp.bf.setActionCommand(decode(-3542, -28259));
        comp.bi.addActionListener(comp.lAction);
        comp.bi.setActionCommand(decode(-3350, -31342));
        comp.gc.addActionListener(comp.lAction);
        comp.gc.setActionCommand(decode(-3404, 28930));
        comp.eE.addActionListener(comp.lAction);
        comp.eE.setActionCommand(decode(-3504, -31870));
        comp.eF.addActionListener(comp.lAction);
        comp.eF.setActionCommand(decode(-3345, 26812));
        comp.eG.addActionListener(comp.lAction);
        comp.eG.setActionCommand(decode(-3359, 17891));
        comp.gd.addActionListener(comp.lAction);
        comp.gd.setActionCommand(decode(-3581, 9444));
        comp.fileSavSet.addActionListener(comp.lAction);
        comp.fileSavSet.setActionCommand(decode(-3446, 11003));
        comp.eR.addActionListener(comp.lAction);
        comp.eR.setActionCommand(decode(-3370, -22877));
        comp.eS.addActionListener(comp.lAction);
        comp.eS.setActionCommand(decode(-3427, 25040));
        comp.eT.addActionListener(comp.lAction);
        comp.eT.setActionCommand(decode(-3501, 32082));
        comp.gf.addActionListener(comp.lAction);
        comp.gf.setActionCommand(decode(-3366, -27956));
        comp.gg.addActionListener(comp.lAction);
        comp.gg.setActionCommand(decode(-3336, 23644));
        comp.ge.addActionListener(comp.lAction);
        comp.ge.setActionCommand(decode(-3368, 15889));
        comp.gh.addActionListener(comp.lAction);
        comp.gh.setActionCommand(decode(-3374, -17699));
        comp.aN.addActionListener(comp.lAction);
        comp.aN.setActionCommand(decode(-3343, 23910));
        comp.aP.addActionListener(comp.lAction);
        comp.aP.setActionCommand(decode(-3434, 5964));
        comp.aO.addActionListener(comp.lAction);
        comp.aO.setActionCommand(decode(-3461, -24647));

        comp.eU.addActionListener(comp.lAction);
        comp.eU.setActionCommand(decode(-3546, -18972));
        comp.eV.addActionListener(comp.lAction);
        comp.eV.setActionCommand(decode(-3550, 11402));
        comp.eW.addActionListener(comp.lAction);
        comp.eW.setActionCommand(decode(-3393, 19610));
        comp.eX.addActionListener(comp.lAction);
        comp.eX.setActionCommand(decode(-3402, -19303));
        comp.eY.addActionListener(comp.lAction);
        comp.eY.setActionCommand(decode(-3463, -25863));
        comp.eZ.addActionListener(comp.lAction);
        comp.eZ.setActionCommand(decode(-3548, -28055));
        comp.e0.addActionListener(comp.lAction);
        comp.e0.setActionCommand(decode(-3330, -731));
        comp.e1.addActionListener(comp.lAction);
        comp.e1.setActionCommand(decode(-3392, -26282));
        comp.e2.addActionListener(comp.lAction);
        comp.e2.setActionCommand(decode(-3485, -4799));
        comp.e3.addActionListener(comp.lAction);
        comp.e3.setActionCommand(decode(-3338, -2632));
        comp.e4.addActionListener(comp.lAction);
        comp.e4.setActionCommand(decode(-3391, -21336));
        comp.bg.addActionListener(comp.lAction);
        comp.bg.setActionCommand(decode(-3572, 17075));
        comp.bh.addActionListener(comp.lAction);
        comp.bh.setActionCommand(decode(-3387, -1692));
        comp.e5.addActionListener(comp.lAction);
        comp.e5.setActionCommand(decode(-3451, -11042));
        comp.e6.addActionListener(comp.lAction);
        comp.e6.setActionCommand(decode(-3429, -10933));
        comp.e7.addActionListener(comp.lAction);
        comp.e7.setActionCommand(decode(-3339, 16477));
        comp.e8.addActionListener(comp.lAction);
        comp.e8.setActionCommand(decode(-3482, -3730));
        comp.e9.addActionListener(comp.lAction);
        comp.e9.setActionCommand(decode(-3358, 27545));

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

        comp.gi.addActionListener(comp.lAction);
        comp.gi.setActionCommand(decode(-3470, -15574));
        comp.gj.addActionListener(comp.lAction);
        comp.gj.setActionCommand(decode(-3437, 19256));
        comp.gm.addActionListener(comp.lAction);
        comp.gm.setActionCommand(decode(-3580, -31920));
        comp.gn.addActionListener(comp.lAction);
        comp.gn.setActionCommand(decode(-3571, 19030));
        comp.go.addActionListener(comp.lAction);
        comp.go.setActionCommand(decode(-3360, -13945));
        comp.e_.addActionListener(comp.lAction);
        comp.e_.setActionCommand(decode(-3428, -25543));
        comp.fa.addActionListener(comp.lAction);
        comp.fa.setActionCommand(decode(-3397, 4152));
        comp.fb.addActionListener(comp.lAction);
        comp.fb.setActionCommand(decode(-3553, 461));
        comp.fc.addActionListener(comp.lAction);
        comp.fc.setActionCommand(decode(-3502, -20459));
        comp.gk.addActionListener(comp.lAction);
        comp.gk.setActionCommand(decode(-3469, 21974));
        comp.gl.addActionListener(comp.lAction);
        comp.gl.setActionCommand(decode(-3468, 3679));
        comp.fd.addActionListener(comp.lAction);
        comp.fd.setActionCommand(decode(-3574, 9483));
        comp.ff.addActionListener(comp.lAction);
        comp.ff.setActionCommand(decode(-3372, 14165));
        comp.fg.addActionListener(comp.lAction);
        comp.fg.setActionCommand(decode(-3577, 19951));

        comp.fi.addActionListener(comp.lAction);
        comp.fi.setActionCommand(decode(-3533, 6814));
        comp.fj.addActionListener(comp.lAction);
        comp.fj.setActionCommand(decode(-3344, 15596));
        comp.fk.addActionListener(comp.lAction);
        comp.fk.setActionCommand(decode(-3526, -32751));
        comp.fl.addActionListener(comp.lAction);
        comp.fl.setActionCommand(decode(-3556, -24573));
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

        comp.fw.addActionListener(comp.lAction);
        comp.fw.setActionCommand(decode(-3560, 12388));
        comp.fy.addActionListener(comp.lAction);
        comp.fy.setActionCommand(decode(-3487, 19878));
        comp.fz.addActionListener(comp.lAction);
        comp.fz.setActionCommand(decode(-3530, 16261));
        comp.fA.addActionListener(comp.lAction);
        comp.fA.setActionCommand(decode(-3549, 875));
        comp.fB.addActionListener(comp.lAction);
        comp.fB.setActionCommand(decode(-3551, -16758));
        comp.fC.addActionListener(comp.lAction);
        comp.fC.setActionCommand(decode(-3534, 10439));
        comp.fD.addActionListener(comp.lAction);
        comp.fD.setActionCommand(decode(-3466, 14905));
        comp.fE.addActionListener(comp.lAction);
        comp.fE.setActionCommand(decode(-3415, 4701));

        comp.gp.addActionListener(comp.lAction);
        comp.gp.setActionCommand(decode(-3332, -21416));
        comp.gq.addActionListener(comp.lAction);
        comp.gq.setActionCommand(decode(-3409, -12227));
        comp.gr.addActionListener(comp.lAction);
        comp.gr.setActionCommand(decode(-3450, -26016));
        comp.gs.addActionListener(comp.lAction);
        comp.gs.setActionCommand(decode(-3570, -26346));

        comp.fG.addActionListener(comp.lAction);
        comp.fG.setActionCommand(decode(-3329, 19945));
        comp.fH.addActionListener(comp.lAction);
        comp.fH.setActionCommand(decode(-3524, -32277));
        comp.fI.addActionListener(comp.lAction);
        comp.fI.setActionCommand(decode(-3456, 32645));
        comp.fJ.addActionListener(comp.lAction);
        comp.fJ.setActionCommand(decode(-3537, 14312));

        comp.fK.addActionListener(comp.lAction);
        comp.fK.setActionCommand(decode(-3584, -10493));
        comp.be.addActionListener(comp.lAction);
        comp.be.setActionCommand(decode(-3433, -31302));

        comp.fL.addActionListener(comp.lAction);
        comp.fL.setActionCommand(decode(-3538, 31142));
        comp.fM.addActionListener(comp.lAction);
        comp.fM.setActionCommand(decode(-3547, -19825));
        comp.gv.addActionListener(comp.lAction);
        comp.gv.setActionCommand(decode(-3426, 607));

        comp.fN.addActionListener(comp.lAction);
        comp.fN.setActionCommand(decode(-3388, -22891));
        comp.fO.addActionListener(comp.lAction);
        comp.fO.setActionCommand(decode(-3379, -7081));
        comp.gw.addActionListener(comp.lAction);
        comp.gw.setActionCommand(decode(-3354, 12970));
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
        comp.fT.addActionListener(comp.lAction);
        comp.fT.setActionCommand(decode(-3531, -19746));
        comp.gt.addActionListener(comp.lAction);
        comp.gt.setActionCommand(decode(-3568, 7847));
        comp.fU.addActionListener(comp.lAction);
        comp.fU.setActionCommand(decode(-3333, -25041));
        comp.gu.addActionListener(comp.lAction);
        comp.gu.setActionCommand(decode(-3364, -3357));

        setShortcuts();

        MrgListListener mrgListListener = new MrgListListener(comp);
        comp.mrgList.addActionListener(mrgListListener);
        comp.mrgList.setActionCommand(decode(-3455, 31656));

        comp.j.addComponentListener(comp.gy);

        FocusHandler fh = new FocusHandler(this);
        comp.q.addFocusListener(fh);
        comp.r.addFocusListener(fh);
        comp.s.addFocusListener(fh);
        comp.t.addFocusListener(fh);

        DalsalioMouseListener gml = new DalsalioMouseListener(comp);
        comp.s.addMouseListener(gml);
        comp.t.addMouseListener(gml);
        comp.p.addMouseListener(gml);
        comp.q.addMouseListener(gml);
        comp.r.addMouseListener(gml);

        KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false);
        KeyStroke cut = KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit
                .getDefaultToolkit().getMenuShortcutKeyMask(), false);
        KeyStroke paste = KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit
                .getDefaultToolkit().getMenuShortcutKeyMask(), false);
        KeyStroke KSenter = KeyStroke
                .getKeyStroke(KeyEvent.VK_ENTER, 0, false);

        KeyStroke KSbs = KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0, false);
        KeyStroke KSdel = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false);
        KeyStroke KSleft = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0, false);
        KeyStroke KSright = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0, false);
        KeyStroke KShomeSel = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
                InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke KSendSel = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
                InputEvent.CTRL_DOWN_MASK, false);

        Keymap parent1 = comp.p.getKeymap();
        Keymap childKeymap1 = JTextComponent.addKeymap(decode(-3419, -24690),
                parent1);

        childKeymap1.addActionForKeyStroke(copy, new ClipboardCopyAction(this));
        childKeymap1.addActionForKeyStroke(cut, new ClipboardCutAction(this));
        childKeymap1
                .addActionForKeyStroke(paste, new ClipboardPasteAction(this));

        comp.p.setKeymap(childKeymap1);

        Keymap parent = comp.q.getKeymap();
        Keymap childKeymap = JTextComponent.addKeymap(decode(-3543, 11053),
                parent);

        childKeymap.addActionForKeyStroke(copy, new FieldCopyAction(this));
        childKeymap.addActionForKeyStroke(cut, new CutAction(this));
        childKeymap.addActionForKeyStroke(paste, new PasteAction(this));
        childKeymap.addActionForKeyStroke(KSenter, new EnterAction(this));
        childKeymap.addActionForKeyStroke(KSbs, new BackSpaceAction(this));
        childKeymap.addActionForKeyStroke(KSdel, new DalsalioInitDeleteAction(this));
        childKeymap.addActionForKeyStroke(KSleft, new DalsalioInitLeftAction(this));
        childKeymap.addActionForKeyStroke(KSright, new DalsalioInitRightAction(this));
        childKeymap.addActionForKeyStroke(KShomeSel, new SelectLeftAction(this));
        childKeymap.addActionForKeyStroke(KSendSel, new SelectRightAction(this));

        comp.q.setKeymap(childKeymap);
        comp.r.setKeymap(childKeymap);
        comp.s.setKeymap(childKeymap);
        comp.t.setKeymap(childKeymap);

        if (comp.d3.startsWith(decode(-3435, 15585))) {
            try {
                OSXAdapter midis = new OSXAdapter(comp);
                midis.registerMacOSXApplication(comp);
            } catch (Exception ex) {
                System.err.println(decode(-3565, -8530));
                ex.printStackTrace();
            }
        }

        Object dict;

        if (comp.d3.startsWith(decode(-3385, -546))) {
            File justpartsCL = new File(DalsalioInit.class.getProtectionDomain().getCodeSource().getLocation().getPath());
            File justparts = null;
            if (justpartsCL != null) {
                String justpartsS = new StringBuffer(justpartsCL.getParent())
                        .toString().replaceAll(decode(-3484, 31382), " ");
                justparts = new File(justpartsS);
            }

            if (justparts != null) {
                dict = null;
                String[] listOfFighters = justparts
                        .list(new XFileNameFilter(this));
                if (listOfFighters != null) {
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

        comp.curr_Act = decode(-3483, -23270);
    }

    public void setShortcuts() {
        setMIshortcut(comp.eo, decode(-3478, 31363));
        setMIshortcut(comp.ep, decode(-3341, 20646));
        setMIshortcut(comp.eq, decode(-3459, -14123));
        setMIshortcut(comp.er, decode(-3480, -19762));
        setMIshortcut(comp.fF, decode(-3532, 32213));
        setMIshortcut(comp.ex, decode(-3569, -22791));
        setMIshortcut(comp.ey, decode(-3479, 14081));
        setMIshortcut(comp.ez, decode(-3559, 4127));
        setMIshortcut(comp.eA, decode(-3399, 15092));
        setMIshortcut(comp.eB, decode(-3575, -5007));
        setMIshortcut(comp.eC, decode(-3349, 8876));
        setMIshortcut(comp.eD, decode(-3346, -20335));
        setMIshortcut(comp.eE, decode(-3539, -19429));
        setMIshortcut(comp.eF, decode(-3489, -5476));
        setMIshortcut(comp.eG, decode(-3367, -31808));
        setMIshortcut(comp.fJ, decode(-3457, 8923));
        setMIshortcut(comp.eR, decode(-3376, 9374));
        setMIshortcut(comp.es, decode(-3398, -30801));
        setMIshortcut(comp.et, decode(-3552, -3120));
        setMIshortcut(comp.eu, decode(-3578, 1657));
        setMIshortcut(comp.ev, decode(-3464, 7324));
        setMIshortcut(comp.eS, decode(-3416, -8227));
        setMIshortcut(comp.eT, decode(-3371, -13138));
        setMIshortcut(comp.ew, decode(-3363, 7582));

        setMIshortcut(comp.eU, decode(-3453, 32194));
        setMIshortcut(comp.eV, decode(-3423, 8710));
        setMIshortcut(comp.eW, decode(-3545, -22405));
        setMIshortcut(comp.eX, decode(-3503, -24172));
        setMIshortcut(comp.eY, decode(-3342, 16773));
        setMIshortcut(comp.eZ, decode(-3535, 13958));
        setMIshortcut(comp.e0, decode(-3490, 1166));

        setMIshortcut(comp.e1, decode(-3438, -4667));
        setMIshortcut(comp.e2, decode(-3335, 11150));
        setMIshortcut(comp.e3, decode(-3441, -15421));
        setMIshortcut(comp.e4, decode(-3500, 12245));

        setMIshortcut(comp.e5, decode(-3536, 13336));
        setMIshortcut(comp.e6, decode(-3405, 370));
        setMIshortcut(comp.e7, decode(-3476, 7284));

        setMIshortcut(comp.e8, decode(-3583, -25409));
        setMIshortcut(comp.e9, decode(-3579, -11736));

        setMIshortcut(comp.e_, decode(-3424, -4517));
        setMIshortcut(comp.fa, decode(-3334, 19166));
        setMIshortcut(comp.fb, decode(-3425, 30987));
        setMIshortcut(comp.fc, decode(-3378, 3010));

        setMIshortcut(comp.fd, decode(-3472, -31536));
        setMIshortcut(comp.ff, decode(-3381, 10868));
        setMIshortcut(comp.fg, decode(-3340, -18200));

        setMIshortcut(comp.fh, decode(-3417, -25002));
        setMIshortcut(comp.fi, decode(-3573, 29330));
        setMIshortcut(comp.fj, decode(-3563, 29013));

        setMIshortcut(comp.fk, decode(-3494, -15151));
        setMIshortcut(comp.fl, decode(-3413, 12824));
        setMIshortcut(comp.fm, decode(-3496, -15419));

        setMIshortcut(comp.fn, decode(-3348, 8497));
        setMIshortcut(comp.fo, decode(-3467, -25517));
        setMIshortcut(comp.fp, decode(-3443, 2652));

        setMIshortcut(comp.fy, decode(-3401, 11075));
        setMIshortcut(comp.fileSavSet, decode(-3337, 25412));

        setMIshortcut(comp.fz, decode(-3347, 14262));
        setMIshortcut(comp.fA, decode(-3395, 2452));
        setMIshortcut(comp.fB, decode(-3353, -11910));
        setMIshortcut(comp.fC, decode(-3528, 9516));
        setMIshortcut(comp.fD, decode(-3486, -18961));
        setMIshortcut(comp.fE, decode(-3442, 9640));
        setMIshortcut(comp.fG, decode(-3445, -9210));
        setMIshortcut(comp.fH, decode(-3331, -32720));
        setMIshortcut(comp.fI, decode(-3386, -10534));
        setMIshortcut(comp.fK, decode(-3390, 22559));
        setMIshortcut(comp.fL, decode(-3576, 21663));
        setMIshortcut(comp.fU, decode(-3521, 8620));
        setMIshortcut(comp.fT, decode(-3351, -3060));
        setMIshortcut(comp.fO, decode(-3481, 16902));
        setMIshortcut(comp.fN, decode(-3383, -7505));
        setMIshortcut(comp.fM, decode(-3462, 5871));
        setMIshortcut(comp.fP, decode(-3564, -5819));
        setMIshortcut(comp.fQ, decode(-3422, -8747));
        setMIshortcut(comp.fR, decode(-3460, -6928));
        setMIshortcut(comp.fS, decode(-3499, 3650));
        setMIshortcut(comp.fV, decode(-3407, 15071));
        setMIshortcut(comp.fW, decode(-3540, -24148));
        setMIshortcut(comp.fX, decode(-3384, 377));
        setMIshortcut(comp.fY, decode(-3558, 29810));
        setMIshortcut(comp.fZ, decode(-3454, -13755));
        setMIshortcut(comp.f0, decode(-3495, -10935));
        setMIshortcut(comp.f1, decode(-3396, 20432));

        setBDshortcut(0, decode(-3582, -22902));
        setBDshortcut(1, decode(-3488, -12547));
        setBDshortcut(2, decode(-3477, -10736));
        setBDshortcut(3, decode(-3421, -22444));
        setBDshortcut(4, decode(-3357, -16836));
        setBDshortcut(5, decode(-3567, 2782));

    }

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

    public void setBDshortcut(int i, String label) {
        String query = label + decode(-3394, -9854);
        String b2 = ScBu.gsbGet(query, comp);
        if (b2.equals(query)) {
            b2 = null;
        }
        if (b2 == null) {
            return;
        }
        switch (i) {
            case 0:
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

    public void _addKeyBinding(String binding, JMenuItem cmp) {
        String keyStrings = null;
        KeyStroke ks = null;
        StringTokenizer tokenizer = new StringTokenizer(binding);
        while (tokenizer.hasMoreTokens()) {
            String keyString = tokenizer.nextToken();
            keyStrings = (keyStrings == null) ? keyString : keyStrings + " "
                    + keyString;
            ks = _parseKey(keyString);
            if (ks == null) {
                return;
            }
        }
        cmp.setAccelerator(ks);
    }

    public KeyStroke _parseKey(String key) {

        if (key == null) {
            return null;
        }
        int inx = key.indexOf('+');

        int modifiers = 0;

        if (inx != -1) {
            for (int i = 0; i < inx; i++) {
                switch (Character.toUpperCase(key.charAt(i))) {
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
        String keyCode = key.substring(inx + 1);
        if (keyCode.length() == 0) {
            System.err.println(decode(-3403, 27732) + key);
            return null;
        }
        char ch = keyCode.charAt(0);

        if (keyCode.length() == 1 && !Character.isLowerCase(ch)) {
            return KeyStroke.getKeyStroke(ch, modifiers);
        } else if (keyCode.equals(decode(-3369, 18905))) {
            return KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, modifiers);
        }

        if (keyCode.length() == 1 && Character.isLowerCase(ch)) {
            keyCode = keyCode.toUpperCase();
        }
        int keyEvent;
        try {
            keyEvent = KeyEvent.class.getField(decode(-3452, -9784).concat(keyCode))
                    .getInt(null);
        } catch (Exception e) {
            System.err.println(decode(-3561, 28319) + key);
            return null;
        }
        return KeyStroke.getKeyStroke(keyEvent, modifiers);
    }

    static DalsalioComp getComp(DalsalioInit init) {
        return init.comp;
    }

    // Unmasks an entry of the string table on first use and caches it.
    private static String decode(int id, int seed) {
        int index = (id ^ 0xfffff2b9) & 0xffff;
        if (decodedCache[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int key;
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
                default:
                    key = 92;
                    break;
            }
            int evenKey = (seed & 0xff) - key;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - key;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedCache[index] = new String(chars).intern();
        }
        return decodedCache[index];
    }

    private static final String[] encodedStrings;
    private static final String[] decodedCache;

    // Splits the packed blocks into length-prefixed chunks and unmasks each chunk.
    static {
        String[] strings = new String[238];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 8;
        int pos = -1;
        int blockKey = 115;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chunk = packed.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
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
                chunk[j] = (char) (chunk[j] ^ (blockKey ^ mask));
                j++;
            } while (j < chunk.length);
            strings[count++] = new String(chunk).intern();
            pos += chunkLength;
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = 8;
            pos = -1;
            blockKey = 7;
        }
        encodedStrings = strings;
        decodedCache = new String[238];
    }

}
