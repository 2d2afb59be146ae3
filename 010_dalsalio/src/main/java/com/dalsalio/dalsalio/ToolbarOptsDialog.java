/*
 * Builds and shows a dialog where the user picks which toolbars are visible. Each choice is a
 * selectable component owned by the shared `DalsalioComp` hub (`gufy`), and beside each one sits a
 * read-only preview toolbar built from the same icons. `buildLayout` places everything once, at
 * construction, on a single reused `GridBagConstraints`. Each call to `showCentered` first copies
 * the hub's current selections into the `current_*` fields, then sizes, centers and opens the
 * dialog. OK, Cancel, Esc and the window close box all end up at listener classes that receive
 * this dialog.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;

import pridanor.util.CoolButtonDecorator;

/**
 * determines which toolbars are visible
 */
public class ToolbarOptsDialog extends JDialog {
    /**
     * Hub that supplies the seven view selectors placed in this dialog, plus the colors for the
     * block combo and the `view_Memm` / `view_Mbar` flags. The constructor stores it before
     * `buildLayout` runs, and it must not be null, because the layout dereferences it.
     */
    public DalsalioComp gufy;

    /**
     * Selection state of each hub selector at the moment `showCentered` last ran; nothing in this
     * class reads these fields back after the dialog opens.
     */
    public boolean current_viewTbar;
    public boolean current_viewEbar;
    public boolean current_viewObar;
    public boolean current_viewYbar;
    public boolean current_viewVbar;
    public boolean current_viewNbar;
    public boolean current_viewCbar;

    /**
     * Stores the hub first, then builds the whole component tree at once. Construction therefore
     * needs every icon resource and every hub selector to be present already.
     */
    public ToolbarOptsDialog(final Frame frame, final boolean modal, final DalsalioComp g) {
        // The title comes from the resource key `zd_title`; `modal` decides whether
        // `setVisible(true)` in `showCentered` blocks the caller.
        super(frame, ReBu.grbGet("zd_title"), modal);
        gufy = g;
        buildLayout();
    }

    /**
     * Lays out the dialog as a grid of pairs: a hub selector, then a preview toolbar below it,
     * indented. The rows are 1, 4, 7 and 10 for selectors and 2, 5, 8 and 11 for toolbars, with
     * blank labels in between as spacers. The OK/Cancel panel goes at the bottom.
     */
    private void buildLayout() {
        setVisible(false);

        // `Class.getResource` resolves each relative name against this class's package folder, so
        // the icons must ship under `buttonicons` beside the class. A missing file yields a null
        // URL, and the `ImageIcon` construction then fails.
        JButton tb_treeB = new JButton(new ImageIcon(getClass().getResource("buttonicons/filetres.gif")));
        JButton tb_refreB = new JButton(new ImageIcon(getClass().getResource("buttonicons/refresh.gif")));
        JButton tb_opupB = new JButton(new ImageIcon(getClass().getResource("buttonicons/openup.gif")));
        JButton tb_openB = new JButton(new ImageIcon(getClass().getResource("buttonicons/open.gif")));
        JButton tb_mergB = new JButton(new ImageIcon(getClass().getResource("buttonicons/merge.gif")));
        JButton tb_smrgB = new JButton(new ImageIcon(getClass().getResource("buttonicons/smartmerge.gif")));
        JButton tb_saveB = new JButton(new ImageIcon(getClass().getResource("buttonicons/save.gif")));
        JButton tb_biffB = new JButton(new ImageIcon(getClass().getResource("buttonicons/bifocals.gif")));
        JButton tb_printB = new JButton(new ImageIcon(getClass().getResource("buttonicons/print.gif")));
        JButton b4 = new JButton(new ImageIcon(getClass().getResource("buttonicons/delmark.gif")));
        JButton b5 = new JButton(new ImageIcon(getClass().getResource("buttonicons/copy.gif")));
        JButton b6 = new JButton(new ImageIcon(getClass().getResource("buttonicons/paste.gif")));
        JButton tb_flipB = new JButton(new ImageIcon(getClass().getResource("buttonicons/flip.gif")));
        JButton tb_ignoB = new JButton(new ImageIcon(getClass().getResource("buttonicons/not.gif")));
        JButton tb_showB = new JButton(new ImageIcon(getClass().getResource("buttonicons/show.gif")));
        JButton tb_tignB = new JButton(new ImageIcon(getClass().getResource("buttonicons/treigno.gif")));
        JButton tb_tginB = new JButton(new ImageIcon(getClass().getResource("buttonicons/treshow.gif")));
        JButton tb_FontB = new JButton(new ImageIcon(getClass().getResource("buttonicons/fonts.gif")));
        JButton tb_ColoB = new JButton(new ImageIcon(getClass().getResource("buttonicons/colors.gif")));
        JButton tb_StylB = new JButton(new ImageIcon(getClass().getResource("buttonicons/styles.gif")));
        JButton tb_refrB = new JButton(new ImageIcon(getClass().getResource("buttonicons/refr.gif")));
        JButton tb_vertB = new JButton(new ImageIcon(getClass().getResource("buttonicons/vertical.gif")));
        JButton tb_horiB = new JButton(new ImageIcon(getClass().getResource("buttonicons/horizontal.gif")));
        JButton tb_toguB = new JButton(new ImageIcon(getClass().getResource("buttonicons/together.gif")));
        JButton tb_findB = new JButton(new ImageIcon(getClass().getResource("buttonicons/find.gif")));
        JButton tb_nexdB = new JButton(new ImageIcon(getClass().getResource("buttonicons/nextdif.gif")));
        JButton tb_predB = new JButton(new ImageIcon(getClass().getResource("buttonicons/prevdif.gif")));
        JButton tb_nextB = new JButton(new ImageIcon(getClass().getResource("buttonicons/nextatt.gif")));
        JButton tb_prevB = new JButton(new ImageIcon(getClass().getResource("buttonicons/prevatt.gif")));
        JButton tb_sav1 = new JButton(new ImageIcon(getClass().getResource("buttonicons/save1.gif")));
        JButton tb_rep1 = new JButton(new ImageIcon(getClass().getResource("buttonicons/rep1.gif")));
        JButton tb_spa1 = new JButton(new ImageIcon(getClass().getResource("buttonicons/space.gif")));
        JButton tb_rep2 = new JButton(new ImageIcon(getClass().getResource("buttonicons/rep2.gif")));
        JButton tb_sav2 = new JButton(new ImageIcon(getClass().getResource("buttonicons/save2.gif")));

        // One border instance is shared by all seven toolbars; it carries no per-component state.
        EtchedBorder etchedBorder = new EtchedBorder();
        // Fixed square size for the buttons in the first six toolbars; setting min, max and
        // preferred all to it stops the toolbar layout from stretching or shrinking them.
        Dimension buttonSize = new Dimension(24, 24);

        // `marg1` indents a left-column toolbar and each right-hand selector. `marg2` indents
        // right-column toolbars, so a right toolbar sits 20 px further in than its selector: 40
        // versus 20.
        int marg1 = 20;
        int marg2 = 40;

        // `setConstraints` stores a copy of `c`, so a single mutable constraints object can be
        // reused for every cell. Any field not reset, however, carries over to the next cell.
        GridBagLayout gridbag = new GridBagLayout();
        getContentPane().setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();

        // Row 27 spans five columns. Grid rows with no components take no height, so rows 12 to 24
        // and 26 add no gap and this panel lands right after the spacer at row 25.
        c.gridx = 0; c.gridy = 27;
        c.gridwidth = 5; c.gridheight = 1;
        c.anchor = GridBagConstraints.SOUTH;
        JPanel buttonPanel = new JPanel();
        // One listener serves both buttons; the action commands `OK` and `Cancel` are the only
        // thing that tells them apart there.
        ActionListener el = new OkCancelListener(this);
        JButton okButton = new JButton(ReBu.grbGet("zd_okbut"));
        okButton.addActionListener(el); okButton.setActionCommand("OK");
        buttonPanel.add(okButton);
        JButton cancelButton = new JButton(ReBu.grbGet("zd_cabut"));
        cancelButton.addActionListener(el); cancelButton.setActionCommand("Cancel");
        buttonPanel.add(cancelButton);
        gridbag.setConstraints(buttonPanel, c);
        getContentPane().add(buttonPanel);

        // Blank label in row 0 that gives a one-line top margin. From here on `c` is
        // NORTHWEST-anchored, and later cells that don't set `anchor` inherit it.
        c.gridx = 0; c.gridy = 0;
        c.gridwidth = 1; c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        JLabel lab0 = new JLabel(" ");
        gridbag.setConstraints(lab0, c);
        getContentPane().add(lab0);

        // Row 1          tbar tbar
        c.gridx = 0; c.gridy = 1;
        c.gridwidth = 1; c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 0, 0, 0);
        // This is the hub's own component, not a copy. Swing allows one parent per component, so
        // adding it here detaches it from any container that held it before, and its selection
        // state stays the hub's state.
        gridbag.setConstraints(gufy.viewTbar, c); this.getContentPane().add(gufy.viewTbar);
        c.gridx = 1; c.gridy = 1;
        c.gridwidth = 2; c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, marg1, 0, 0);
        gridbag.setConstraints(gufy.viewEbar, c); this.getContentPane().add(gufy.viewEbar);

        // The preview toolbar is not floatable and has a painted etched border. Its buttons get
        // tooltips but no action listeners, so it only shows what the real toolbar looks like.
        JToolBar fileToolBar_ = new JToolBar();
        fileToolBar_.setFloatable(false);
        fileToolBar_.setBorder(etchedBorder);
        fileToolBar_.setBorderPainted(true);

        // tb_treeB
        {
            // The same six-step recipe repeats for every preview button: fix the size, set a
            // tooltip from a resource key, turn off the focus ring, and wrap the button before
            // adding it.
            tb_treeB.setMaximumSize(buttonSize);
            tb_treeB.setMinimumSize(buttonSize);
            tb_treeB.setPreferredSize(buttonSize);
            tb_treeB.setToolTipText(ReBu.grbGet("tb_Tree.text"));
            tb_treeB.setFocusPainted(false);
            // The decorator wrapper, not the bare button, is what gets added to the toolbar.
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_treeB);
            fileToolBar_.add(dec);
        }

        // tb_openB
        {
            tb_openB.setMaximumSize(buttonSize);
            tb_openB.setMinimumSize(buttonSize);
            tb_openB.setPreferredSize(buttonSize);
            tb_openB.setToolTipText(ReBu.grbGet("tb_Open.text"));
            tb_openB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_openB);
            fileToolBar_.add(dec);
        }

        // tb_mergB
        {
            tb_mergB.setMaximumSize(buttonSize);
            tb_mergB.setMinimumSize(buttonSize);
            tb_mergB.setPreferredSize(buttonSize);
            tb_mergB.setToolTipText(ReBu.grbGet("tb_Merg.text"));
            tb_mergB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_mergB);
            fileToolBar_.add(dec);
        }

        // tb_smrgB
        {
            tb_smrgB.setMaximumSize(buttonSize);
            tb_smrgB.setMinimumSize(buttonSize);
            tb_smrgB.setPreferredSize(buttonSize);
            tb_smrgB.setToolTipText(ReBu.grbGet("tb_Smrg.text"));
            tb_smrgB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_smrgB);
            fileToolBar_.add(dec);
        }

        // tb_saveB
        {
            tb_saveB.setMaximumSize(buttonSize);
            tb_saveB.setMinimumSize(buttonSize);
            tb_saveB.setPreferredSize(buttonSize);
            tb_saveB.setToolTipText(ReBu.grbGet("tb_Save.text"));
            tb_saveB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_saveB);
            fileToolBar_.add(dec);
        }

        // tb_printB
        {
            tb_printB.setMaximumSize(buttonSize);
            tb_printB.setMinimumSize(buttonSize);
            tb_printB.setPreferredSize(buttonSize);
            tb_printB.setToolTipText(ReBu.grbGet("tb_Prin.text"));
            tb_printB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_printB);
            fileToolBar_.add(dec);
        }

        // toolbar 1
        {
            // The file toolbar sits under the Tbar selector in column 0, indented by `marg1`.
            c.gridx = 0; c.gridy = 2;
            c.gridwidth = 1; c.gridheight = 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(0, marg1, 0, 0);
            gridbag.setConstraints(fileToolBar_, c);
            this.getContentPane().add(fileToolBar_);
        }

        JToolBar editToolBar_ = new JToolBar();
        editToolBar_.setFloatable(false);
        editToolBar_.setBorder(etchedBorder);
        editToolBar_.setBorderPainted(true);

        // b4
        {
            b4.setMaximumSize(buttonSize);
            b4.setMinimumSize(buttonSize);
            b4.setPreferredSize(buttonSize);
            b4.setToolTipText(ReBu.grbGet("tb_Mark.text"));
            b4.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(b4);
            editToolBar_.add(dec);
        }

        // b5
        {
            b5.setMaximumSize(buttonSize);
            b5.setMinimumSize(buttonSize);
            b5.setPreferredSize(buttonSize);
            b5.setToolTipText(ReBu.grbGet("tb_Copy.text"));
            b5.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(b5);
            editToolBar_.add(dec);
        }

        // b6
        {
            b6.setMaximumSize(buttonSize);
            b6.setMinimumSize(buttonSize);
            b6.setPreferredSize(buttonSize);
            b6.setToolTipText(ReBu.grbGet("tb_Paste.text"));
            b6.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(b6);
            editToolBar_.add(dec);
        }

        // tb_flipB
        {
            tb_flipB.setMaximumSize(buttonSize);
            tb_flipB.setMinimumSize(buttonSize);
            tb_flipB.setPreferredSize(buttonSize);
            tb_flipB.setToolTipText(ReBu.grbGet("tb_Flip.text"));
            tb_flipB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_flipB);
            editToolBar_.add(dec);
        }

        // toolbar 2
        {
            // The edit toolbar spans two columns like the Ebar selector above it, with the larger
            // `marg2` indent.
            c.gridx = 1; c.gridy = 2;
            c.gridwidth = 2; c.gridheight = 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(0, marg2, 0, 0);
            gridbag.setConstraints(editToolBar_, c);
            this.getContentPane().add(editToolBar_);
        }

        c.gridx = 0; c.gridy = 3;
        c.gridwidth = 1; c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 0, 0, 0);
        JLabel lab1 = new JLabel(" ");
        gridbag.setConstraints(lab1, c);
        getContentPane().add(lab1);

        // Row 2          obar ybar
        c.gridx = 0; c.gridy = 4;
        c.gridwidth = 1; c.gridheight = 1;
        c.insets = new Insets(0, 0, 0, 0);
        // `anchor` is not reset here, so this cell keeps NORTHWEST from the spacer label set just
        // before it.
        gridbag.setConstraints(gufy.viewObar, c); this.getContentPane().add(gufy.viewObar);
        c.gridx = 1; c.gridy = 4;
        c.gridwidth = 2; c.gridheight = 1;
        c.insets = new Insets(0, marg1, 0, 0);
        gridbag.setConstraints(gufy.viewYbar, c); this.getContentPane().add(gufy.viewYbar);

        JToolBar diffToolBar_ = new JToolBar();
        diffToolBar_.setFloatable(false);
        diffToolBar_.setBorder(etchedBorder);
        diffToolBar_.setBorderPainted(true);

        // tb_ignoB
        {
            tb_ignoB.setMaximumSize(buttonSize);
            tb_ignoB.setMinimumSize(buttonSize);
            tb_ignoB.setPreferredSize(buttonSize);
            tb_ignoB.setToolTipText(ReBu.grbGet("tb_Igno.text"));
            tb_ignoB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_ignoB);
            diffToolBar_.add(dec);
        }

        // tb_showB
        {
            tb_showB.setMaximumSize(buttonSize);
            tb_showB.setMinimumSize(buttonSize);
            tb_showB.setPreferredSize(buttonSize);
            tb_showB.setToolTipText(ReBu.grbGet("tb_Show.text"));
            tb_showB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_showB);
            diffToolBar_.add(dec);
        }

        // tb_biffB
        {
            tb_biffB.setMaximumSize(buttonSize);
            tb_biffB.setMinimumSize(buttonSize);
            tb_biffB.setPreferredSize(buttonSize);
            tb_biffB.setToolTipText(ReBu.grbGet("tb_Bifo.text"));
            tb_biffB.setFocusPainted(false);
            // Same recipe as the other buttons; only the variable name of the wrapper differs.
            CoolButtonDecorator biffbd = new CoolButtonDecorator(tb_biffB);
            diffToolBar_.add(biffbd);
        }

        // tb_tignB
        {
            tb_tignB.setMaximumSize(buttonSize);
            tb_tignB.setMinimumSize(buttonSize);
            tb_tignB.setPreferredSize(buttonSize);
            tb_tignB.setToolTipText(ReBu.grbGet("tb_Fign.text"));
            tb_tignB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_tignB);
            diffToolBar_.add(dec);
        }

        // tb_tginB
        {
            tb_tginB.setMaximumSize(buttonSize);
            tb_tginB.setMinimumSize(buttonSize);
            tb_tginB.setPreferredSize(buttonSize);
            tb_tginB.setToolTipText(ReBu.grbGet("tb_Fsho.text"));
            tb_tginB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_tginB);
            diffToolBar_.add(dec);
        }

        // toolbar 3
        {
            // The diff toolbar goes in row 5, column 0, under the Obar selector.
            c.gridx = 0; c.gridy = 5;
            c.gridwidth = 1; c.gridheight = 1;
            c.insets = new Insets(0, marg1, 0, 0);
            gridbag.setConstraints(diffToolBar_, c);
            this.getContentPane().add(diffToolBar_);
        }

        JToolBar styleCtrlToolBar_ = new JToolBar();
        styleCtrlToolBar_.setFloatable(false);
        styleCtrlToolBar_.setBorder(etchedBorder);
        styleCtrlToolBar_.setBorderPainted(true);

        // tb_FontB
        {
            tb_FontB.setMaximumSize(buttonSize);
            tb_FontB.setMinimumSize(buttonSize);
            tb_FontB.setPreferredSize(buttonSize);
            tb_FontB.setToolTipText(ReBu.grbGet("tb_Font.text"));
            tb_FontB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_FontB);
            styleCtrlToolBar_.add(dec);
        }

        // tb_ColoB
        {
            tb_ColoB.setMaximumSize(buttonSize);
            tb_ColoB.setMinimumSize(buttonSize);
            tb_ColoB.setPreferredSize(buttonSize);
            tb_ColoB.setToolTipText(ReBu.grbGet("tb_Colo.text"));
            tb_ColoB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_ColoB);
            styleCtrlToolBar_.add(dec);
        }

        // tb_StylB
        {
            tb_StylB.setMaximumSize(buttonSize);
            tb_StylB.setMinimumSize(buttonSize);
            tb_StylB.setPreferredSize(buttonSize);
            tb_StylB.setToolTipText(ReBu.grbGet("tb_Styl.text"));
            tb_StylB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_StylB);
            styleCtrlToolBar_.add(dec);
        }

        // toolbar 4
        {
            // The style toolbar goes in row 5, columns 1 and 2, under the Ybar selector.
            c.gridx = 1; c.gridy = 5;
            c.gridwidth = 2; c.gridheight = 1;
            c.insets = new Insets(0, marg2, 0, 0);
            gridbag.setConstraints(styleCtrlToolBar_, c);
            this.getContentPane().add(styleCtrlToolBar_);
        }

        c.gridx = 0; c.gridy = 6;
        c.gridwidth = 1; c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 0, 0, 0);
        JLabel lab2 = new JLabel(" ");
        gridbag.setConstraints(lab2, c);
        getContentPane().add(lab2);

        // Row 3        vbar nbar
        c.gridx = 0; c.gridy = 7;
        c.gridwidth = 1; c.gridheight = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gridbag.setConstraints(gufy.viewVbar, c); this.getContentPane().add(gufy.viewVbar);
        c.gridx = 1; c.gridy = 7;
        c.gridwidth = 2; c.gridheight = 1;
        c.insets = new Insets(0, marg1, 0, 0);
        gridbag.setConstraints(gufy.viewNbar, c); this.getContentPane().add(gufy.viewNbar);

        // The view toolbar holds six buttons and goes in row 8, column 0, under the Vbar selector.
        JToolBar viewToolBar_ = new JToolBar();
        viewToolBar_.setFloatable(false);
        viewToolBar_.setBorder(etchedBorder);
        viewToolBar_.setBorderPainted(true);

        // tb_refreB
        {
            tb_refreB.setMaximumSize(buttonSize);
            tb_refreB.setMinimumSize(buttonSize);
            tb_refreB.setPreferredSize(buttonSize);
            tb_refreB.setToolTipText(ReBu.grbGet("tb_Refr.text"));
            tb_refreB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_refreB);
            viewToolBar_.add(dec);
        }

        // tb_opupB
        {
            tb_opupB.setMaximumSize(buttonSize);
            tb_opupB.setMinimumSize(buttonSize);
            tb_opupB.setPreferredSize(buttonSize);
            tb_opupB.setToolTipText(ReBu.grbGet("tb_Opup.text"));
            tb_opupB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_opupB);
            viewToolBar_.add(dec);
        }

        // tb_refrB
        {
            tb_refrB.setMaximumSize(buttonSize);
            tb_refrB.setMinimumSize(buttonSize);
            tb_refrB.setPreferredSize(buttonSize);
            tb_refrB.setToolTipText(ReBu.grbGet("tb_Refv.text"));
            tb_refrB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_refrB);
            viewToolBar_.add(dec);
        }

        // tb_vertB
        {
            tb_vertB.setMaximumSize(buttonSize);
            tb_vertB.setMinimumSize(buttonSize);
            tb_vertB.setPreferredSize(buttonSize);
            tb_vertB.setToolTipText(ReBu.grbGet("tb_Vert.text"));
            tb_vertB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_vertB);
            viewToolBar_.add(dec);
        }

        // tb_horiB
        {
            tb_horiB.setMaximumSize(buttonSize);
            tb_horiB.setMinimumSize(buttonSize);
            tb_horiB.setPreferredSize(buttonSize);
            tb_horiB.setToolTipText(ReBu.grbGet("tb_Hori.text"));
            tb_horiB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_horiB);
            viewToolBar_.add(dec);
        }

        // tb_toguB
        {
            tb_toguB.setMaximumSize(buttonSize);
            tb_toguB.setMinimumSize(buttonSize);
            tb_toguB.setPreferredSize(buttonSize);
            tb_toguB.setToolTipText(ReBu.grbGet("tb_Toge.text"));
            tb_toguB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_toguB);
            viewToolBar_.add(dec);
        }

        // toolbar 5
        {
            c.gridx = 0; c.gridy = 8;
            c.gridwidth = 1; c.gridheight = 1;
            c.insets = new Insets(0, marg1, 0, 0);
            gridbag.setConstraints(viewToolBar_, c);
            this.getContentPane().add(viewToolBar_);
        }

        // The navigation toolbar holds five buttons: find, then the previous/next pairs.
        JToolBar navigToolBar_ = new JToolBar();
        navigToolBar_.setFloatable(false);
        navigToolBar_.setBorder(etchedBorder);
        navigToolBar_.setBorderPainted(true);

        // tb_findB
        {
            tb_findB.setMaximumSize(buttonSize);
            tb_findB.setMinimumSize(buttonSize);
            tb_findB.setPreferredSize(buttonSize);
            tb_findB.setToolTipText(ReBu.grbGet("tb_Find.text"));
            tb_findB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_findB);
            navigToolBar_.add(dec);
        }

        // tb_prevB
        {
            tb_prevB.setMaximumSize(buttonSize);
            tb_prevB.setMinimumSize(buttonSize);
            tb_prevB.setPreferredSize(buttonSize);
            tb_prevB.setToolTipText(ReBu.grbGet("tb_Prea.text"));
            tb_prevB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_prevB);
            navigToolBar_.add(dec);
        }

        // tb_nextB
        {
            tb_nextB.setMaximumSize(buttonSize);
            tb_nextB.setMinimumSize(buttonSize);
            tb_nextB.setPreferredSize(buttonSize);
            tb_nextB.setToolTipText(ReBu.grbGet("tb_Nexa.text"));
            tb_nextB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_nextB);
            navigToolBar_.add(dec);
        }

        // tb_predB
        {
            tb_predB.setMaximumSize(buttonSize);
            tb_predB.setMinimumSize(buttonSize);
            tb_predB.setPreferredSize(buttonSize);
            tb_predB.setToolTipText(ReBu.grbGet("tb_Pred.text"));
            tb_predB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_predB);
            navigToolBar_.add(dec);
        }

        // tb_nexdB
        {
            tb_nexdB.setMaximumSize(buttonSize);
            tb_nexdB.setMinimumSize(buttonSize);
            tb_nexdB.setPreferredSize(buttonSize);
            tb_nexdB.setToolTipText(ReBu.grbGet("tb_Nexd.text"));
            tb_nexdB.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_nexdB);
            navigToolBar_.add(dec);
        }

        // toolbar 6
        {
            // Unlike the other right-column toolbars this one spans only column 1, leaving column
            // 2 of row 8 free for the block combo.
            c.gridx = 1; c.gridy = 8;
            c.gridwidth = 1; c.gridheight = 1;
            c.insets = new Insets(0, marg2, 0, 0);
            gridbag.setConstraints(navigToolBar_, c);
            this.getContentPane().add(navigToolBar_);
        }

        // Display-only combo with a single placeholder item; no listener is attached, so choosing
        // does nothing here.
        JComboBox blockCombo_ = new JComboBox();
        blockCombo_.setToolTipText(ReBu.grbGet("bd_ChgBlks"));
        blockCombo_.addItem("<...>");
        // Monospaced bold 12 pt, with colors read from the hub at build time. Later changes to the
        // hub's colors do not reach this combo.
        blockCombo_.setFont(new Font("Monospaced", Font.BOLD, 12));
        blockCombo_.setBackground(gufy.dalsalioMatchBackg);
        blockCombo_.setForeground(gufy.dalsalioMatchColor);

        // block combo
        {
            c.gridx = 2; c.gridy = 8;
            c.gridwidth = 1; c.gridheight = 1;
            // A small 4 px left inset keeps the combo close to the navigation toolbar beside it.
            c.insets = new Insets(0, 4, 0, 0);
            gridbag.setConstraints(blockCombo_, c);
            this.getContentPane().add(blockCombo_);
        }

        // Row 4        cbar
        c.gridx = 0; c.gridy = 9;
        c.gridwidth = 1; c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 0, 0, 0);
        JLabel lab3 = new JLabel(" ");
        gridbag.setConstraints(lab3, c);
        getContentPane().add(lab3);

        // Row 10 holds only the Cbar selector, with nothing in column 1 for this last group.
        c.gridx = 0; c.gridy = 10;
        c.gridwidth = 1; c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 0, 0, 0);
        gridbag.setConstraints(gufy.viewCbar, c); this.getContentPane().add(gufy.viewCbar);

        JToolBar cglToolBar_ = new JToolBar();
        cglToolBar_.setFloatable(false);
        cglToolBar_.setBorder(etchedBorder);
        cglToolBar_.setBorderPainted(true);

        // The last toolbar uses smaller 18x18 buttons instead of the 24x24 `buttonSize`.
        Dimension size = new Dimension(18, 18);

        // tb_sav1
        {
            tb_sav1.setMaximumSize(size);
            tb_sav1.setMinimumSize(size);
            tb_sav1.setPreferredSize(size);
            tb_sav1.setToolTipText(ReBu.grbGet("tb_Sav1.text"));
            tb_sav1.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_sav1);
            cglToolBar_.add(dec);
        }

        // tb_rep1
        {
            tb_rep1.setMaximumSize(size);
            tb_rep1.setMinimumSize(size);
            tb_rep1.setPreferredSize(size);
            tb_rep1.setToolTipText(ReBu.grbGet("tb_Rep1.text"));
            tb_rep1.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_rep1);
            cglToolBar_.add(dec);
        }

        // tb_spa1
        {
            tb_spa1.setMaximumSize(size);
            tb_spa1.setMinimumSize(size);
            tb_spa1.setPreferredSize(size);
            // The spacer button gets no tooltip, no decorator and no painted border. It is added
            // bare, so it shows only its icon as a separator between the two pairs.
            tb_spa1.setFocusPainted(false);
            tb_spa1.setBorderPainted(false);
            cglToolBar_.add(tb_spa1);
        }

        // tb_rep2
        {
            tb_rep2.setMaximumSize(size);
            tb_rep2.setMinimumSize(size);
            tb_rep2.setPreferredSize(size);
            tb_rep2.setToolTipText(ReBu.grbGet("tb_Rep2.text"));
            tb_rep2.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_rep2);
            cglToolBar_.add(dec);
        }

        // tb_sav2
        {
            tb_sav2.setMaximumSize(size);
            tb_sav2.setMinimumSize(size);
            tb_sav2.setPreferredSize(size);
            tb_sav2.setToolTipText(ReBu.grbGet("tb_Sav2.text"));
            tb_sav2.setFocusPainted(false);
            CoolButtonDecorator dec = new CoolButtonDecorator(tb_sav2);
            cglToolBar_.add(dec);
        }

        // toolbar 7
        {
            c.gridx = 0; c.gridy = 11;
            c.gridwidth = 1; c.gridheight = 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(0, marg1, 0, 0);
            gridbag.setConstraints(cglToolBar_, c);
            this.getContentPane().add(cglToolBar_);
        }

        // The spacer in row 25 adds one blank line above the OK/Cancel panel at row 27; `insets`
        // is reset so the leftover `marg1` from the last toolbar is not applied.
        c.gridx = 0; c.gridy = 25;
        c.gridwidth = 1; c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 0, 0, 0);
        JLabel lab4 = new JLabel(" ");
        gridbag.setConstraints(lab4, c);
        getContentPane().add(lab4);

        // Esc goes through the same window-closing event as the title-bar close box.
        registerEscapeKey(this.getRootPane()); // key "Esc" calls window close
        // `WindowCloseListener` gets the dialog itself, so it can act on this instance when the
        // window closes.
        addWindowListener(new WindowCloseListener(this));
    }

    /**
     * Width comes from a fixed sample string rather than the real content: twice its pixel width
     * in the dialog font, plus 40. For example, a 250 px string gives 2*250+40 = 540 px. Height is
     * fixed at 380 whatever the font.
     */
    public final Dimension getPreferredSize() {
        // The measurement uses whatever font the dialog has when this is called, so a larger
        // look-and-feel font widens the dialog in proportion.
        FontMetrics fm = this.getFontMetrics(this.getFont());
        String test = "Display Operations Toolbar <<<WWW>>>";
        int pref = fm.stringWidth(test);
        int extra = 40;
        pref = 2 * pref;
        pref = pref + extra;
        return new Dimension(pref, 380);
    }

    /** Register the escape key so it closes the dialog
     */
    private void registerEscapeKey(final JComponent jcomp) {
        // Local class because it needs the enclosing dialog as the event source; posting
        // `WINDOW_CLOSING` lets the default close operation and any window listeners react as for
        // a close-box click.
        class EscClkAction implements ActionListener {
            public void actionPerformed(final ActionEvent ae) {
                dispatchEvent(new WindowEvent(ToolbarOptsDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        }
        // `WHEN_ANCESTOR_OF_FOCUSED_COMPONENT` on the root pane makes Esc work while focus is on
        // any child, such as a selector or the combo.
        jcomp.registerKeyboardAction(new EscClkAction(),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * The memory meter and merge bar options: this dialog has no check box for them, so they
     * stay as the hub has them.
     */
    public final boolean getviewMemm() {
        return gufy.view_Memm;
    }

    public final boolean getviewMbar() {
        return gufy.view_Mbar;
    }

    /** show dialog at center of its parent
     */
    public final void showCentered() {
        // Snapshots all seven selector states before the dialog opens, so the fields reflect the
        // state at opening time even after the user changes selections.
        current_viewTbar = gufy.viewTbar.isSelected();
        current_viewEbar = gufy.viewEbar.isSelected();
        current_viewObar = gufy.viewObar.isSelected();
        current_viewYbar = gufy.viewYbar.isSelected();
        current_viewVbar = gufy.viewVbar.isSelected();
        current_viewNbar = gufy.viewNbar.isSelected();
        current_viewCbar = gufy.viewCbar.isSelected();

        // Size is applied before `getBounds` is read, so the centering below uses the new dialog
        // size rather than a stale one.
        setSize(getPreferredSize());
        // `getParent` is the owner frame passed to the constructor; its bounds are in screen
        // coordinates for a top-level window.
        final Rectangle r = getParent().getBounds();
        final Rectangle r2 = getBounds();
        // Centers over the parent. With a parent at x=100 and width 800 and a dialog 540 wide, x =
        // 100 + (800-540)/2 = 230. A dialog wider than its parent gets a negative offset and
        // overhangs on the left.
        final int x = r.x + (r.width - r2.width) / 2;
        final int y = r.y + (r.height - r2.height) / 2;
        setLocation(x, y);
        // For a modal dialog this call blocks until the dialog is hidden, so code after
        // `showCentered` runs only once the user has closed it.
        super.setVisible(true);
    }
}
