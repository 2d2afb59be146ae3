/*
 * Runnable carrying a fixed maximum and value that updates jifProgress and immediately repaints it
 * and the whole component.
 */
package com.dalsalio.dalsalio;

class ProgressUpdateTask implements Runnable {
        private final DalsalioComp comp;
        private final int max ;
        private final int value ;

        ProgressUpdateTask( DalsalioComp comp, int max, int value )
        {
            this.comp = comp ;
            this.max = max ;
            this.value = value ;
        }

        public void run(  )
        {
            int wi = comp.jifStatus.getWidth();
            int hi = comp.jifStatus.getHeight();

            comp.jifProgress.setMaximum( max );
            comp.jifProgress.setValue( value );
            // The paint area uses the width and height of jifStatus, read before the update, not
            // the size of jifProgress.
            comp.jifProgress.paintImmediately( 0, 0, wi, hi );
            comp.RePaint_Immed() ;
        }

}
