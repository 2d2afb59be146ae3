/*
 * A text area UI that builds the root view: areas with line wrap get a standard WrappedPlainView,
 * and unwrapped areas get a DalsalioView.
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

/**
 * Text area UI that gives unwrapped areas a DalsalioView carrying the pane kind (2 together, 11
 * first, 21 second, 0 merge) and the comp.
 */
public class LineWrapTextAreaUI extends BasicTextAreaUI {


    /**
     * Passed unchanged to each DalsalioView this UI creates, together with comp.
     */
    public int no_of_col = 0;
    public DalsalioComp comp;


    public LineWrapTextAreaUI(int u, DalsalioComp c) {

        super();
        no_of_col = u;
        comp = c;

    }


    public final View create(Element elem) {

        JTextComponent c = getComponent();

        if (c instanceof JTextArea) {

            JTextArea tv = (JTextArea) c;
            View v;

            if (tv.getLineWrap()) {

                v = new WrappedPlainView(elem, tv.getWrapStyleWord());

            } else {

                v = new DalsalioView(elem, no_of_col, comp);
            }

            return v;
        }

        // Components that are not a JTextArea get a null view.
        return null;
    }


    /**
     * Factory that builds a UI from the given kind and comp; the component argument is not used.
     */
    public static ComponentUI newTextAreaUI(JComponent c, int no_of_col, DalsalioComp comp) {
        return (new LineWrapTextAreaUI(no_of_col, comp));
    }


}
