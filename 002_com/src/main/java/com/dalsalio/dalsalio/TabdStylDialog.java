package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * Tabbed style options dialog of DalsalioSideActs: a fonts tab (FontPanel), a colors tab
 * (ColorPanel) and a styles tab (StylePanel). SideActs fills the panels from the hub, opens the
 * dialog on a tab with setTab and showTabdStyl, and after it closes takes the values of the tab
 * that was showing if that tab's OK was hit. A panel's Apply or OK hands the showing tab's values
 * to the hub and the view at once (applyChanges).
 */
public class TabdStylDialog extends JDialog {

    private DalsalioComp comp;
    private JTabbedPane tabbedPane;
    private FontPanel fontPanel;
    private ColorPanel colorPanel;
    private StylePanel stylePanel;
    private boolean appearanceValuesAvailable;
    private boolean updateDiffBufferOnClose;

    public TabdStylDialog(Frame frame, boolean modal, DalsalioComp comp) {
        super(frame, ReBu.grbGet("mi_Style.text"), modal);
        this.comp = comp;
        fontPanel = new FontPanel(frame, comp, this);
        colorPanel = new ColorPanel(frame, comp, this);
        stylePanel = new StylePanel(frame, comp, this);
        tabbedPane = new JTabbedPane();
        tabbedPane.addTab(ReBu.grbGet("mi_Font-.text"), fontPanel);
        tabbedPane.addTab(ReBu.grbGet("mi_Color.text"), colorPanel);
        tabbedPane.addTab(ReBu.grbGet("mi_Style.text"), stylePanel);
        tabbedPane.addChangeListener(new TabChangeListener(this));
        getContentPane().add(tabbedPane);
        getRootPane().setDefaultButton(fontPanel.getDefaultButton());
        getRootPane().registerKeyboardAction(new HideTabdStylAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    public FontPanel getFontDialog() {
        return fontPanel;
    }

    public ColorPanel getColorDialog() {
        return colorPanel;
    }

    public StylePanel getStyleDialog() {
        return stylePanel;
    }

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }

    public void setTab(int index) {
        tabbedPane.setSelectedIndex(index);
    }

    /** Sizes the dialog, centres it on its owner and shows it (modal: returns when it closes). */
    public void showTabdStyl() {
        pack();
        Rectangle parentBounds = getParent().getBounds();
        Rectangle ourBounds = getBounds();
        setLocation(parentBounds.x + (parentBounds.width - ourBounds.width) / 2,
                parentBounds.y + (parentBounds.height - ourBounds.height) / 2);
        setVisible(true);
    }

    /** Hands the showing tab's values to the hub and refreshes the view, as SideActs does after OK. */
    public void applyChanges() {
        int index = tabbedPane.getSelectedIndex();
        if (index == 0)
            comp.sideActs.getFontOptions();
        if (index == 1)
            comp.sideActs.getColorOptions();
        if (index == 2)
            comp.sideActs.getStyleOptions();
        comp.sideActs.refreshStyleView();
    }

    public void setAppearanceValuesAvailable(boolean available) {
        appearanceValuesAvailable = available;
    }

    public void setFlagToUpdateDiffBufferOnClose(boolean update) {
        updateDiffBufferOnClose = update;
    }

    static JTabbedPane getTabbedPane(TabdStylDialog dialog) {
        return dialog.tabbedPane;
    }

    static FontPanel getFirstTabPanel(TabdStylDialog dialog) {
        return dialog.fontPanel;
    }

    static ColorPanel getSecondTabPanel(TabdStylDialog dialog) {
        return dialog.colorPanel;
    }

    static StylePanel getThirdTabPanel(TabdStylDialog dialog) {
        return dialog.stylePanel;
    }
}
