/*
 * Sets the comp's progress bar to Jiffy's progress value, paints the bar at once, then repaints
 * the whole component.
 */
package com.dalsalio.dalsalio;

class ProgressBarTask2 implements Runnable {
    final Jiffy jiffy;

    ProgressBarTask2(final Jiffy jiffyParam) {
        super();
         this.jiffy = jiffyParam;
     }

    @Override
     public
     void run() {

         // Against a maximum of 1000, a getProgressPct result of 250 fills a quarter of the bar.
         Jiffy.getComp(jiffy).jifProgress.setMaximum(1000);
         Jiffy.getComp(jiffy).jifProgress.setValue(Jiffy.getProgressPct(jiffy));
         Jiffy.getComp(jiffy).jifProgress.paintImmediately(0, 0, Jiffy.getComp(jiffy).jifProgress.getWidth(), Jiffy.getComp(jiffy).jifProgress.getHeight());

         Jiffy.getComp(jiffy).RePaint_Immed();
     }
 }
