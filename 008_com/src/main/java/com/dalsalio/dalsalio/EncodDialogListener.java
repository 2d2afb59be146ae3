/*
 * Drives the encoding dialog. It handles three commands: an auto-detect toggle, an accept command,
 * and any other command. The auto-detect command decides which of up to three files can be
 * detected from the compare or merge state, runs AutoEDetector on each, and writes each result
 * into a text field. The accept command copies the four combo box selections into the dialog,
 * stores an empty selection as null, and checks every other name by encoding sample text with it.
 * All widgets and stored values are reached through EncodDialog's static accessors, and the shared
 * state comes from EncodDialog.getComp.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

/**
 * Listener for Encoding Dialog
 *
 */

class EncodDialogListener implements ActionListener {


    /**
     * Dialog whose widgets and stored encodings this listener reads and writes; it is fixed at
     * construction and used by every command.
     */
    private final EncodDialog dialog;


    /**
     * Constructor
     * @param parent parent EncodDialog
     */
    EncodDialogListener(EncodDialog parent) {

        super();
        dialog = parent;

    }


    /**
     * The action command picks the path: command string 1 refreshes the detected encodings,
     * command string 0 validates and accepts, and anything else only hides the dialog.
     */
    public void actionPerformed(ActionEvent e) {

        String valu =  e.getActionCommand();

        // Auto-detect toggle: hides the results when the box is cleared, otherwise recomputes all
        // three fields and shows them.
        if ( valu.equals(commandStrings[1]) ) {

            /**
             * Show or hide the detected encodings
             */
            if (!EncodDialog.getAutoDetectBox(dialog).isSelected()) {
                // With the box cleared, the header and three fields are hidden. When ReBu.flag is
                // zero the method returns without touching their text.
                EncodDialog.getHeaderLabel(dialog).setVisible(false);

                EncodDialog.getFirstField(dialog).setVisible(false);
                EncodDialog.getSecondField(dialog).setVisible(false);
                EncodDialog.getThirdField(dialog).setVisible(false);

                /**
                 * nothing more to do, return
                 */
                if (ReBu.flag == 0) {
                    return;
                }


            }
            // Blank every field first so a result from an earlier run never stays behind when a
            // file is skipped or its detection fails.
            EncodDialog.getFirstField(dialog).setText(" ");
            EncodDialog.getSecondField(dialog).setText(" ");
            EncodDialog.getThirdField(dialog).setText(" ");


            // do2 means detect the first and second files; do3 additionally means detect the third
            // file.
            boolean do2 = false;
            boolean do3 = false;

            /**
             * decide which files get their encoding detected
             */
            do1: do {

                // No first or second path at all: both flags stay false, so the later blocks only
                // blank the fields.
                if (EncodDialog.getComp(dialog).fir_pathName == null && EncodDialog.getComp(dialog).sec_pathName == null) {
                    if (ReBu.flag == 0) {
                        break do1;
                    }

                }
                // Merge panel visible: a three-way merge sets both flags, and a two-way merge sets
                // only do2. For example, merge3Way true gives do2 and do3 both true.
                if (EncodDialog.getComp(dialog).mrgsp.isVisible()) {
                    if (EncodDialog.getComp(dialog).merge3Way) {
                        do2 = true;
                        do3 = true;
                        if (ReBu.flag == 0) {
                            break do1;
                        }


                    }
                    do2 = true;
                    if (ReBu.flag == 0) {
                        break do1;
                    }
                }

                // Outside a merge, a file compare sets do2, while a directory compare falls
                // through with both flags false.
                if (!EncodDialog.getComp(dialog).compare_Dirs) {
                    do2 = true;
                    break do1;

                }

                break do1;
            } while (ReBu.flag != 0);

            do6: {
                if ( do2 ) {

                    // One detector serves both panels; getEncoding is read straight after each
                    // successful detectEncoding call, so it reports that call's file.
                    AutoEDetector det_enccoder = new AutoEDetector();

                    encod1: {
                        // detectEncoding returns true when it found an encoding for the first
                        // path; otherwise the field is left blank.
                        if (det_enccoder.detectEncoding(EncodDialog.getComp(dialog).fir_pathName)) {

                            /**
                             * auto detect encoding for the first panel
                             */
                            EncodDialog.getFirstField(dialog).setText(det_enccoder.getEncoding());
                            if (ReBu.flag != 0) {
                                EncodDialog.getFirstField(dialog).setText(" ");
                            }
                        } else {
                            EncodDialog.getFirstField(dialog).setText(" ");
                            break encod1;
                        }

                        break encod1;

                    }

                    // Same step for the second path; on success the block ends early and keeps the
                    // detected name.
                    if (det_enccoder.detectEncoding(EncodDialog.getComp(dialog).sec_pathName)) {

                        /**
                         * auto detect encoding for the second panel
                         */
                        EncodDialog.getSecondField(dialog).setText(det_enccoder.getEncoding());
                        if (ReBu.flag == 0) {
                            break do6;
                        }
                    }
                    // Reached only when the second detection failed or ReBu.flag is nonzero, so
                    // the second field is left blank.
                    EncodDialog.getSecondField(dialog).setText(" ");
                    if (ReBu.flag != 0) {
                        EncodDialog.getFirstField(dialog).setText(" ");
                        EncodDialog.getSecondField(dialog).setText(" ");
                    }

                    break do6;

                }

                /**
                 * No Files
                 */
                EncodDialog.getFirstField(dialog).setText(" ");
                EncodDialog.getSecondField(dialog).setText(" ");
            }


                do5: {

                    if (do3) {
                        // A fresh detector for the third path, par_pathName, which is only used in
                        // a three-way merge.
                        AutoEDetector det_enccoder  = new AutoEDetector();


                        if (det_enccoder.detectEncoding(EncodDialog.getComp(dialog).par_pathName)) {

                            /**
                             * auto detect encoding for the third file
                             */
                            EncodDialog.getThirdField(dialog).setText(det_enccoder.getEncoding());
                            if (ReBu.flag == 0) {
                                break do5;
                            }

                        }
                        EncodDialog.getThirdField(dialog).setText(" ");
                        if (ReBu.flag != 0) {
                            EncodDialog.getThirdField(dialog).setText(" ");
                        }

                        break do5;


                    }

                    /**
                     * No third file
                     */
                    EncodDialog.getThirdField(dialog).setText(" ");

                }



            // The header and all three fields become visible even when some are blank, so the user
            // always sees three slots.
            EncodDialog.getHeaderLabel(dialog).setVisible(true);

            EncodDialog.getFirstField(dialog).setVisible(true);
            EncodDialog.getSecondField(dialog).setVisible(true);
            EncodDialog.getThirdField(dialog).setVisible(true);

            return;
        }


        // Accept command: validate each of the four selections in order and stop at the first one
        // that is rejected.
        if ( valu.equals(commandStrings[0]) ) {
            // Accepted is set before any check, so a rejected encoding returns with it already
            // true while the dialog stays open.
            EncodDialog.setAccepted(dialog, true);
            EncodDialog.setAutoDetect(dialog, EncodDialog.getAutoDetectBox(dialog).isSelected());
            {
                /**
                 * verify first encoding
                 */

                EncodDialog.setFirstEncoding(dialog, (String)EncodDialog.getFirstCombo(dialog).getSelectedItem());
                // An empty selection is stored as null, meaning no encoding was chosen. The break
                // skips the check, because String.getBytes throws NullPointerException on a null
                // charset name.
                jif1: {

                    if (EncodDialog.getFirstEncoding(dialog).length() == 0) {

                         EncodDialog.setFirstEncoding(dialog, null);
                         if (ReBu.flag == 0) {
                             break jif1;
                         }

                    }

                    try {

                        // The name is tested by encoding the sample string at index 4. The bytes
                        // are thrown away; only an UnsupportedEncodingException matters.
                        commandStrings[4].getBytes(EncodDialog.getFirstEncoding(dialog));
                    } catch(UnsupportedEncodingException x) {

                        // The message key at index 3 is looked up, and MessageFormat puts the
                        // rejected name into its {0} placeholder. The title comes from the key at
                        // index 2.
                        String msg = ReBu.grbGet(commandStrings[3]);
                        Object[] bindings = new Object[] {EncodDialog.getFirstEncoding(dialog)} ;
                        String txt = MessageFormat.format(msg, bindings);
                        JOptionPane.showMessageDialog(EncodDialog.getDialogFrame(dialog), txt, ReBu.grbGet(commandStrings[2]), JOptionPane.ERROR_MESSAGE);

                        // Returning here leaves the dialog open for correction, and the encodings
                        // after this one are not checked.
                        return;
                    }

                }

            }
            {
                /**
                 * verify second encoding
                 */

                EncodDialog.setSecondEncoding(dialog, (String)EncodDialog.getSecondCombo(dialog).getSelectedItem());
                // The second selection goes through the same empty-to-null rule and the same check
                // as the first.
                jif2: {

                    if (EncodDialog.getSecondEncoding(dialog).length() == 0) {

                         EncodDialog.setSecondEncoding(dialog, null);
                         if (ReBu.flag == 0) {
                             break jif2;
                         }

                    }

                    try {

                        commandStrings[4].getBytes(EncodDialog.getSecondEncoding(dialog));
                    } catch(UnsupportedEncodingException x) {

                        String msg = ReBu.grbGet(commandStrings[3]);
                        Object[] bindings = new Object[] {EncodDialog.getSecondEncoding(dialog)};
                        String txt = MessageFormat.format(msg, bindings);
                        JOptionPane.showMessageDialog(EncodDialog.getDialogFrame(dialog), txt, ReBu.grbGet(commandStrings[2]), JOptionPane.ERROR_MESSAGE);

                        return;
                    }

                }

            }
            {
                /**
                 * verify third encoding
                 */

                EncodDialog.setThirdEncoding(dialog, (String)EncodDialog.getThirdCombo(dialog).getSelectedItem());
                // The third selection goes through the same empty-to-null rule and the same check.
                jif3: {

                    if (EncodDialog.getThirdEncoding(dialog).length() == 0) {

                         EncodDialog.setThirdEncoding(dialog, null);
                         if (ReBu.flag == 0) {
                             break jif3;
                         }

                    }

                    try {

                        commandStrings[4].getBytes(EncodDialog.getThirdEncoding(dialog));
                    } catch(UnsupportedEncodingException x) {

                        String msg = ReBu.grbGet(commandStrings[3]);
                        Object[] bindings = new Object[] {EncodDialog.getThirdEncoding(dialog)};
                        String txt = MessageFormat.format(msg, bindings);
                        JOptionPane.showMessageDialog(EncodDialog.getDialogFrame(dialog), txt, ReBu.grbGet(commandStrings[2]), JOptionPane.ERROR_MESSAGE);

                        return;
                    }

                }

            }
            {

                /**
                 * verify fourth encoding
                 */

                EncodDialog.setFourthEncoding(dialog, (String)EncodDialog.getFourthCombo(dialog).getSelectedItem());
                // The fourth selection goes through the same rule; after it, all four stored
                // values are either null or names the runtime accepted.
                jif4: {

                    if (EncodDialog.getFourthEncoding(dialog).length() == 0) {


                        EncodDialog.setFourthEncoding(dialog, null);
                        if (ReBu.flag == 0) {
                            break jif4;
                        }


                    }


                    try {

                        commandStrings[4].getBytes(EncodDialog.getFourthEncoding(dialog));
                    } catch(UnsupportedEncodingException x) {

                        String msg = ReBu.grbGet(commandStrings[3]);
                        Object[] bindings = new Object[] {EncodDialog.getFourthEncoding(dialog)};
                        String txt = MessageFormat.format(msg, bindings);
                        JOptionPane.showMessageDialog(EncodDialog.getDialogFrame(dialog), txt, ReBu.grbGet(commandStrings[2]), JOptionPane.ERROR_MESSAGE);

                        return;
                    }

                }

            }
            // Hidden only after all four encodings pass.
            dialog.setVisible(false);

            return;
        }
        /**
         * Any other command just hides the dialog
         */
        dialog.setVisible(false);

    }

    /**
     * Index 0 is the accept command, index 1 the auto-detect command, index 2 the error title key,
     * index 3 the error message key, and index 4 the sample text used to test an encoding.
     */
    private static final String[] commandStrings =
    {"",
     "",
     "",
     "",
     "",

    } ;

}
