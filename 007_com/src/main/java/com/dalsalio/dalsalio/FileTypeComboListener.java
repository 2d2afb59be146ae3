/*
 * Item listener for the dialog's ul combo that remembers the last selected index above 0. When the
 * selection drops to none and that index is the final entry, it swaps the final entry for the
 * event's item and selects it again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FileTypeComboListener implements ItemListener {
    int last ;
    private final FileTypesDialog ftd ;

     private FileTypeComboListener(FileTypesDialog ftd )
     {
        super();
        this.ftd = ftd ;
        last = 0 ;
     }

     public void itemStateChanged( ItemEvent ie )
     {
        int index  = FileTypesDialog.getUlCombo( ftd ).getSelectedIndex();
        int v = index;
        String s = ( String) FileTypesDialog.getUlCombo( ftd ).getItemAt(index);
        // Index 0 is never recorded, so last keeps its value until an entry past the first is
        // chosen.
        if ( v > 0) last = index ;
         int count = FileTypesDialog.getUlCombo( ftd ).getItemCount();
         // Acts only when nothing is selected and the remembered index is the final one. For
         // example, with 4 items and last at 3, entry 3 is removed, the event's item is appended,
         // and index 3 is selected.
         if (  index < 0 && last == count - 1 && s == null) {

           // If the event's item already equals the final entry, the entry is left in place and
           // nothing is reselected.
           if (((String)FileTypesDialog.getUlCombo( ftd ).getItemAt(last)).equals(ie.getItem()))
               return ;
           FileTypesDialog.getUlCombo( ftd ).removeItemAt(last);
           FileTypesDialog.getUlCombo( ftd ).addItem(ie.getItem() );
           FileTypesDialog.getUlCombo( ftd ).setSelectedIndex(count - 1);
       }
     }

     FileTypeComboListener( FileTypesDialog ftd, FileTypesDialogTag tag )
     {
        this( ftd );
     }
}
