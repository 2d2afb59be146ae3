/*
 * Action listener for a StyleDialog. When the event's command matches a decoded string, it marks
 * the dialog valid and stores the fonts and colors shown on its sample components into the
 * dialog's style fields. For every command it then hides the dialog.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StyleResetListener implements ActionListener {

        /**
         * Decoded once in the static block below and compared with each event's action command.
         */
        static private final String actionCommand;

        private final StyleDialog dialog;

        static{
            actionCommand = decode( "" );
        }

        // strings are kept XOR-ed with a repeating five-value key
        private static String decode( String s )
        {
            char[] cs = s.toCharArray();
            for ( int i = 0; i < cs.length; i++ ) {
                int key;
                // i % 5 picks the key, so index 6 gives remainder 1 and uses 40.
                switch ( i % 5 ) {
                    case 0:
                        key = 64;
                        break;
                    case 1:
                        key = 40;
                        break;
                    case 2:
                        key = 81;
                        break;
                    case 3:
                        key = 11;
                        break;
                    default:
                        key = 69;
                        break;
                }
                cs[i] = (char) ( cs[i] ^ key );
            }
            return new String( cs ).intern();
        }

        private StyleResetListener( StyleDialog dialog )
        {
            super();
            this.dialog = dialog ;
        }

        @Override
        public void actionPerformed( ActionEvent arg0 )
        {
            // Only the matching command copies settings; any other command just closes the dialog.
            if ( arg0.getActionCommand().equals(actionCommand) ) {
                StyleDialog.setValidFlag( dialog, true );
                // Fonts come first: fnLabel, listing, toolCombo, editCombo and menuLabel each
                // supply one stored font.
                StyleDialog.setCurf( dialog, StyleDialog.getFnLabel( dialog ).getFont() );
                StyleDialog.setBscurr( dialog, StyleDialog.getListing( dialog ).getFont() );
                StyleDialog.setBsescurr( dialog, StyleDialog.getToolCombo( dialog ).getFont() );
                StyleDialog.setGbcurrf( dialog, StyleDialog.getEditCombo( dialog ).getFont() );
                StyleDialog.setMnlfn( dialog, StyleDialog.getMenuLabel( dialog ).getFont() );
                // Colors follow as background and foreground pairs from the same components, plus
                // the background of toolLabel and both colors of colorSample.
                StyleDialog.setBscbg( dialog, StyleDialog.getFnLabel( dialog ).getBackground() );
                StyleDialog.setBscfg( dialog, StyleDialog.getFnLabel( dialog ).getForeground() );
                StyleDialog.setBsLbg( dialog, StyleDialog.getListing( dialog ).getBackground() );
                StyleDialog.setBsLfg( dialog, StyleDialog.getListing( dialog ).getForeground() );
                StyleDialog.setBsesLbg( dialog, StyleDialog.getToolCombo( dialog ).getBackground() );
                StyleDialog.setBsesLfg( dialog, StyleDialog.getToolCombo( dialog ).getForeground() );
                StyleDialog.setLlTbdg( dialog, StyleDialog.getToolLabel( dialog ).getBackground() );
                StyleDialog.setSampleBg( dialog, StyleDialog.getColorSample( dialog ).getBackground() );
                StyleDialog.setSampleFg( dialog, StyleDialog.getColorSample( dialog ).getForeground() );
                StyleDialog.setLlTbLfg( dialog, StyleDialog.getEditCombo( dialog ).getForeground() );
                StyleDialog.setLlTbLbg( dialog, StyleDialog.getEditCombo( dialog ).getBackground() );
                StyleDialog.setMnLfg( dialog, StyleDialog.getMenuLabel( dialog ).getForeground() );
                StyleDialog.setMnLbg( dialog, StyleDialog.getMenuLabel( dialog ).getBackground() );

            }
            // Hiding runs for every command and comes after the copy, so the fields are already
            // set when the dialog closes.
            dialog.setVisible( false );
        }

        StyleResetListener( StyleDialog dialog, StyleDialogTag tag )
        {
            this( dialog );
        }

}
