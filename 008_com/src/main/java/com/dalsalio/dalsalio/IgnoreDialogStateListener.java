/*
 * Keeps the Ignore preferences dialog consistent with its checkboxes. On every item event it
 * recomputes whether three control groups are enabled: the blank-line fields and labels, six
 * pattern fields, and three case fields. A group is enabled when either of its two checkboxes is
 * selected. Disabled text controls also take the background of a disabled panel so they look
 * inactive.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for Ignore preferences dialog.
 *
 */

class IgnoreDialogStateListener implements ItemListener
{

    /**
     * Dialog whose checkboxes are read and whose fields are enabled or disabled; it is reached
     * only through IgnoreDialog's static accessors.
     */
    private final IgnoreDialog dialog;


    /**
     * Constructor
     * @param parent parent IgnoreDialog
     */
    IgnoreDialogStateListener(IgnoreDialog parent)
    {

        super();
        dialog = parent;

    }

    /**
     * The event itself is never inspected. All three groups are recomputed each time, so the
     * result depends only on the current checkbox states, not on the order of events.
     */
    public void itemStateChanged(ItemEvent e)
    {

        do1:
        do
        {

            /**
             * Enable or disable Ignore Blank Lines group box
             */
            if(IgnoreDialog.getBlankLinesBox(dialog).isSelected() || IgnoreDialog.getBlankLinesOtherBox(dialog).isSelected()) {

                // Either blank-lines checkbox enables the field and the count field with their
                // labels, using the dialog's enabled color.
                IgnoreDialog.getBlankLinesField(dialog).setEnabled(true);
                IgnoreDialog.getBlankLinesLabel(dialog).setEnabled(true);

                IgnoreDialog.getBlankLinesField(dialog).setBackground(IgnoreDialog.getEnabledColor(dialog));
                IgnoreDialog.getBlankLinesLabel(dialog).setBackground(IgnoreDialog.getEnabledColor(dialog));

                IgnoreDialog.getBlankCountField(dialog).setEnabled(true);
                IgnoreDialog.getBlankCountLabel(dialog).setEnabled(true);
                IgnoreDialog.getBlankCountField(dialog).setBackground(IgnoreDialog.getEnabledColor(dialog));
                IgnoreDialog.getBlankCountLabel(dialog).setBackground(IgnoreDialog.getEnabledColor(dialog));

                // When ReBu.flag is zero, the disabling steps below are skipped.
                if (ReBu.flag == 0) {
                    break do1;
                }
            }
            // Reached when neither blank-lines checkbox is selected: the field, the count field
            // and their labels are disabled.
            IgnoreDialog.getBlankLinesField(dialog).setEnabled(false);
            IgnoreDialog.getBlankLinesLabel(dialog).setEnabled(false);

            /**
             * Make the components appear disabled
             */
            IgnoreDialog.getBlankLinesField(dialog).setBackground(IgnoreDialog.getDisabledPanel(dialog).getBackground());
            // Label and field share the panel's background, so the disabled group blends with the
            // surrounding panel.
            IgnoreDialog.getBlankLinesLabel(dialog).setBackground(IgnoreDialog.getDisabledPanel(dialog).getBackground());

            IgnoreDialog.getBlankCountField(dialog).setEnabled(false);
            IgnoreDialog.getBlankCountLabel(dialog).setEnabled(false);
            IgnoreDialog.getBlankCountField(dialog).setBackground(IgnoreDialog.getDisabledPanel(dialog).getBackground());
            IgnoreDialog.getBlankCountLabel(dialog).setBackground(IgnoreDialog.getDisabledPanel(dialog).getBackground());

            break;
        }
        while(ReBu.flag != 0);

        do3:
        {
            /**
             * Enable or disable the 6 pattern text fields
             */
            if(IgnoreDialog.getPatternBox(dialog).isSelected() || IgnoreDialog.getPatternOtherBox(dialog).isSelected())
            {

                // The loop covers indexes 0 through 5, so the pattern field array needs at least
                // six entries or ArrayIndexOutOfBoundsException is thrown.
                int i = 0;
                do
                {
                    IgnoreDialog.getPatternFields(dialog)[i].setEnabled(true);
                    IgnoreDialog.getPatternFields(dialog)[i].setBackground(IgnoreDialog.getEnabledColor(dialog));
                    i++;
                }
                while(i < 6);
                if (ReBu.flag == 0) {
                    break do3;
                }

            }
            // Disabling path for the same six fields, also giving each the disabled panel's
            // background.
            int i = 0;
            do {
                IgnoreDialog.getPatternFields(dialog)[i].setEnabled(false);
                IgnoreDialog.getPatternFields(dialog)[i].setBackground(IgnoreDialog.getDisabledPanel(dialog).getBackground());

                i++;
            }
            while(i < 6);
        }

        do4:
        do
        {
            /**
             * Enable or disable the 3 case fields
             */
            if(!IgnoreDialog.getCaseBox(dialog).isSelected() && !IgnoreDialog.getCaseOtherBox(dialog).isSelected())
            {
                // Case fields only switch enabled state; unlike the other groups, their
                // backgrounds are left unchanged.
                IgnoreDialog.getCaseField1(dialog).setEnabled(false);
                IgnoreDialog.getCaseField2(dialog).setEnabled(false);
                IgnoreDialog.getCaseField3(dialog).setEnabled(false);

                break do4;
            }
            // Either case checkbox selected enables all three case fields.
            IgnoreDialog.getCaseField1(dialog).setEnabled(true);
            IgnoreDialog.getCaseField2(dialog).setEnabled(true);
            IgnoreDialog.getCaseField3(dialog).setEnabled(true);
            break;
        }
        while(ReBu.flag != 0);

    }

}
