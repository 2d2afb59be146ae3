/*
 * Supplies text views for a JTextArea: with line wrap on it uses Swing's WrappedPlainView,
 * otherwise a DalsalioView built from the view mode and the shared DalsalioComp given at
 * construction.
 */
package com.dalsalio.dalsalio;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;
import javax.swing.text.WrappedPlainView;

public class DalsalioTextAreaUI extends BasicTextAreaUI {
    /**
     * Mode passed unchanged to every DalsalioView this UI creates.
     */
    private int                viewMode = 0;

    private DalsalioComp comp;
    
    public DalsalioTextAreaUI(int viewMode, DalsalioComp comp) {
        this.viewMode = viewMode;
        this.comp = comp;
    }
    
    /**
     * Returns null for a component that is not a JTextArea. The wrap setting is read on every
     * call, so the kind of view follows the area's current line-wrap state.
     */
    public View create(Element elem) {
        View view;

        JTextComponent jtc = getComponent();

        if (jtc instanceof JTextArea) {
            JTextArea ta = (JTextArea) jtc;
            if (ta.getLineWrap()) {
                view = new WrappedPlainView(elem, ta.getWrapStyleWord());
            }
            else {
                view = new DalsalioView(elem, viewMode, comp);
            }
            return view;
        }

        return null;
    }

    /**
     * Creates a UI for the JTextArea object.
     *
     * @param c the JTextArea the UI is for
     * @return the UI object
     */
    public static ComponentUI createUI(JComponent c, int viewMode, DalsalioComp comp) {
        // The argument c is not used; each call builds a new UI from viewMode and comp.
        return new DalsalioTextAreaUI(viewMode, comp);
    }

}
