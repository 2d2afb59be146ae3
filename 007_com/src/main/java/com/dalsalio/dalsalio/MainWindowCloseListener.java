/*
 * Window listener deciding what closing the main frame does. With fork_Run set, it saves settings,
 * calls DalsalioSS.programQuit and disposes the frame. Otherwise it disposes the frame and exits
 * the JVM, or, when no_Exit is set, only hides the frame.
 */
package com.dalsalio.dalsalio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

class MainWindowCloseListener extends WindowAdapter {
    private final DalsalioComp comp;
    private final JFrame frame;

    MainWindowCloseListener( DalsalioComp comp, JFrame frame )
    {
        this.comp = comp;
        this.frame = frame;
    }

    public void windowClosing( WindowEvent we )
    {
        boolean d = (ReBu.flag != 0);
        if ( comp.fork_Run ) {
            // Saving comes before every branch below, including the one that calls System.exit.
            comp.save_Sets_Now(true) ;
        }
        if ( !comp.no_Exit ) {
            if ( comp.fork_Run ) {
                DalsalioSS.programQuit();
                frame.dispose() ;
                if ( !d )
                    return;
            }
            frame.dispose();
            // The process ends here, so nothing after this line runs on this path.
            System.exit(0);
            if ( !d )
                return;
        }
        if ( comp.fork_Run ) {
            DalsalioSS.programQuit();
            frame.dispose() ;
            if ( !d )
                return;
        }
        frame.setVisible(false);
    }
}
