/*
 * Text-area UI delegate that supplies the view used to draw a compare pane. A wrapping text area
 * gets Swing's WrappedPlainView, and any other text area gets a DalsalioView that is given the
 * pane index and the shared DalsalioComp.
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

//**************************************************************************************************************************************

public class DalsalioTextAreaUI extends BasicTextAreaUI {

    // Private fields

    private int paneIndex = 0;
    private DalsalioComp comp;

    // Factory method
    
    public static ComponentUI createUI (JComponent c, int i, DalsalioComp comp) { return new DalsalioTextAreaUI (i, comp);}

//**************************************************************************************************************************************
// Constructor method

    public DalsalioTextAreaUI (int i, DalsalioComp comp_param) {

        paneIndex = i;
        comp      = comp_param;
        
    }

    //**************************************************************************************************************************************
    // Create method

    @Override
    public View create (Element element) {

        JTextComponent component = getComponent();

        if (component instanceof JTextArea) {

            JTextArea textArea = (JTextArea)component;

            // With line wrap on, the custom view is skipped.
            if (textArea.getLineWrap()) {

                return new WrappedPlainView (element, textArea.getWrapStyleWord());

            } 

            return new DalsalioView (element, paneIndex, comp);

        }

        // Components that are not a JTextArea get no view.
        return null;

    }
    
}
