/*
 * A Runnable that inserts one line of text into the document at the given offset, using the view's
 * attributes. It then records the line number in the comp's first, second or together lists
 * according to the line's leading character, and bumps the line counters.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.Document;

public final class LineInserter implements Runnable {

    public final int lineNo;
    public final String text;
    public final int offset;
    public final Document document;
    public final UnwrappedPlainView view;

    public LineInserter(Document d, int lN, int off, String txt, UnwrappedPlainView v) {

        this.document = d;
        this.lineNo = lN;
        this.offset = off;
        this.text = txt;
        this.view = v;

    }


    public final void run() {

        view.counter = 0;

        try {

            // Called before the document changes, so whatever state it sets is in place while the
            // insert is processed.
            view.comp.prepareLineInsert();

            document.insertString(offset, text, view.attributes);

            // the leading marker tells which side the inserted line belongs to
            if (text.startsWith("<")) {
                view.comp.addFirstLine(lineNo);
                // Both fir_lines and sec_lines rise in every branch, so the two counts always
                // advance together.
                view.comp.fir_lines ++;
                view.comp.sec_lines ++;
            } else if (text.startsWith(">")) {
                view.comp.addSecondLine(lineNo);
                view.comp.fir_lines ++;
                view.comp.sec_lines ++;
            } else if (text.startsWith("}")) {
                // A line starting with '}' goes into all three lists and also bumps tog_lines. A
                // line with none of the three markers is inserted but recorded nowhere.
                view.comp.addSecondLine(lineNo);
                view.comp.addFirstLine(lineNo);
                view.comp.addTogetherLine(lineNo);
                view.comp.fir_lines ++;
                view.comp.sec_lines ++;
                view.comp.tog_lines ++;
            }

        } catch (Exception ex2) {
            // If insertString throws, no list or counter is updated.
            System.err.println("New line bad loc.");
        }

    }

}
