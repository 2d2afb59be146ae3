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
            int wi = comp.statusLabel.getWidth();
            int hi = comp.statusLabel.getHeight();

            comp.progressBar.setMaximum( max );
            comp.progressBar.setValue( value );
            comp.progressBar.paintImmediately( 0, 0, wi, hi );
            comp.refreshProgress() ;
        }

}
