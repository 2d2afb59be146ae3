/*
 * Runnable that puts the text ReBu.grbGet returns for a decoded key into the jifStatus label of a
 * DalsalioViewActs and paints it immediately.
 */
package com.dalsalio.dalsalio;

class ViewTextTask implements Runnable {

        private final DalsalioViewActs viewActs;
        /**
         * Decoded once when the class loads. The grbGet lookup repeats on every run, so the shown
         * text is whatever grbGet returns at that moment.
         */
        private static final String resourceKey
            = decode( "" );

        // strings are kept XOR-ed with a repeating five-value key
        private static String decode( String s )
        {
            char[] cs = s.toCharArray();
            for ( int i = 0; i < cs.length; i++ ) {
                int key;
                // The key repeats every five characters, so index 4 uses 102 and index 5 starts
                // over at 54.
                switch ( i % 5 ) {
                    case 0:
                        key = 54;
                        break;
                    case 1:
                        key = 1;
                        break;
                    case 2:
                        key = 66;
                        break;
                    case 3:
                        key = 23;
                        break;
                    default:
                        key = 102;
                        break;
                }
                cs[i] = (char) ( cs[i] ^ key );
            }
            // Interned, so every run uses one shared key instance.
            return new String( cs ).intern();
        }

        ViewTextTask( DalsalioViewActs viewActs )
        {
            this.viewActs = viewActs;
        }

        public void run( )
        {
            // Width and height are read before setText, so the immediate paint covers the label's
            // bounds as they were laid out before the new text.
            int wi = DalsalioViewActs.getComp( viewActs ).jifStatus.getWidth();
            int hi = DalsalioViewActs.getComp( viewActs ).jifStatus.getHeight();
            DalsalioViewActs.getComp( viewActs ).jifStatus.setText( ReBu.grbGet( resourceKey ) );
            // paintImmediately draws right away instead of queuing a repaint, so the text appears
            // even if the event thread stays busy afterward.
            DalsalioViewActs.getComp( viewActs ).jifStatus.paintImmediately( 0, 0, wi, hi );
        }
}
