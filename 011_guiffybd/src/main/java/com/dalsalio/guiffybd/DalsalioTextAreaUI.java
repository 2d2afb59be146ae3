package com.dalsalio.guiffybd;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;
import javax.swing.text.WrappedPlainView;

/*
 * Text area UI that uses DalsalioView for unwrapped text and
 * WrappedPlainView when line wrapping is on.
 */
public class DalsalioTextAreaUI extends BasicTextAreaUI {

    /**
     * Every DalsalioView this UI creates receives the same line_nums and gufy.
     */
    public static ComponentUI createUI(final JComponent c, int line_nums, DalsalioBD gufy) {
        return new DalsalioTextAreaUI(line_nums, gufy);
    
    }
     private  int line_nums = 0;
     private  DalsalioBD gufy;
    
    public DalsalioTextAreaUI(int line_nums, DalsalioBD gufy) {
    	this.line_nums = line_nums;
    	this.gufy = gufy;
    }

    @Override
    public View create(Element e) {
        final JTextComponent c = getComponent();
        if (c instanceof JTextArea) {
            JTextArea joTa = (JTextArea) c;
            View v;
            // With wrapping on, the stock WrappedPlainView is used, so DalsalioView and line_nums
            // play no part.
            if (joTa.getLineWrap()) {
                v = new WrappedPlainView(e, joTa.getWrapStyleWord());
            } else {
            	v = new DalsalioView( e, line_nums, gufy );
            }
            return v;
        }
        // Components other than JTextArea get no view.
        return null;
    }
}
