/*
 * List selection listener that calls StyleDialog.resizeLists on every selection change, including
 * adjusting events, because getValueIsAdjusting is not checked.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class StyleListSelectionListener implements ListSelectionListener {

        private final StyleDialog dialog ;
        private StyleListSelectionListener( StyleDialog dialog )
        {
            this.dialog = dialog ;
        }

        @Override
        public void valueChanged( ListSelectionEvent arg0 )
        {
            StyleDialog.resizeLists( dialog );
        }

        StyleListSelectionListener( StyleDialog dialog, StyleDialogTag tag )
        {
            this( dialog );
        }

}
